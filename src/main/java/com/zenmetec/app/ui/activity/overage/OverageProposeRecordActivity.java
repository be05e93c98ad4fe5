/*
 * Shows a read-only summary of a submitted application. It shows the driver fields, the current
 * and applied-for car types, the service name and fee, and either the mail address with its
 * postage or the pickup branch. Everything comes from the "status" extra. businessCode is read
 * from the "business" extra only inside getTitleText, and onCreate fills the screen only when both
 * values are set.
 */
package com.zenmetec.app.ui.activity.overage;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.drive.BusinessCode;

public class OverageProposeRecordActivity extends ActionBarActivity {

    private View selfLayout, mailLayout;
    // UI元素
    private TextView nameText, drivingNoText, stateText, serviceText, receiverText, telephoneText, addressText, postalCodeText, nominalFeeText, feeText;
    private TextView degradeText1, degradeText2;
    private TextView selfSiteNameText, selfAddressText, selfTelephoneText;

    private BusinessCode businessCode;
    private CheckStatusResultEntity statusResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overage_record);
        statusResult = (CheckStatusResultEntity) this.getIntent().getSerializableExtra("status");

        bindViews();

        // businessCode is assigned only in getTitleText. This block runs only if that method was
        // called earlier in this onCreate; otherwise every field keeps its layout text.
        if (statusResult != null && businessCode != null) {
            String name = "", drivingNo = "", state = "";
            String degradeCarType1 = "", degradeCarType2 = "";
            // Driver fields and car types are filled only for type 1; other types show empty
            // strings.
            if (statusResult.type == 1) {
                name = statusResult.hZinithz.getDrv().getXm();
                drivingNo = statusResult.hZinithz.getDrv().getSfzmhm();
                state = statusResult.hZinithz.getDrv().getZtStr();
                degradeCarType1 = statusResult.hZinithz.getDrv().getZjcx();
                degradeCarType2 = statusResult.carType; // the class applied for, set on the form
            }
            nameText.setText(name);
            drivingNoText.setText(drivingNo);
            stateText.setText(state);
            degradeText1.setText(degradeCarType1);
            degradeText2.setText(degradeCarType2);

            serviceText.setText(businessCode.getBusinessName());
            // The official fee is inserted into the price string resource.
            nominalFeeText.setText(getString(R.string.price, statusResult.gbf));
            // 如果邮寄，显示邮寄布局，否则显示自取
            if (statusResult.isMail) {
                selfLayout.setVisibility(View.GONE);
                mailLayout.setVisibility(View.VISIBLE);

                IUAResult address = statusResult.address;
                // With no address, the mail fields and the postage line all keep their layout
                // text.
                if (address != null) {
                    receiverText.setText(address.getSjrxm());
                    telephoneText.setText(address.getSjrsjh());
                    addressText.setText(address.getSjrdz());
                    postalCodeText.setText(address.getSjryzbm());
                    // The postage string resource is rendered as HTML, so markup in it is shown as
                    // styling.
                    feeText.setText(Html.fromHtml(getString(R.string.mailing_fee_2, statusResult.emsPrice)));
                }
            } else {
                selfLayout.setVisibility(View.VISIBLE);
                mailLayout.setVisibility(View.GONE);

                IPlaceSiteListResult branch = statusResult.iPointEntity;
                // With no branch, the pickup fields keep their layout text.
                if (branch != null) {
                    selfSiteNameText.setText(branch.getWdmc());
                    selfAddressText.setText(getString(R.string.address_1, branch.getLxdz()));
                    selfTelephoneText.setText(getString(R.string.telephone_1, branch.getLxdh()));
                }
            }
        }
    }

    @Override
    public String getTitleText() {
        // Reads the "business" extra here and stores it for onCreate. The extra must be present,
        // because getBusinessName is called on it directly.
        businessCode = (BusinessCode) this.getIntent().getSerializableExtra("business");
        return getString(R.string.title_expire_6, businessCode.getBusinessName());
    }

    /**
     * Binds every view used by onCreate, so it must run before any setText.
     */
    private void bindViews() {
        nameText = (TextView) this.findViewById(R.id.name_tv);
        drivingNoText = (TextView) this.findViewById(R.id.driving_no);
        stateText = (TextView) this.findViewById(R.id.state_tv);

        serviceText = (TextView) this.findViewById(R.id.service_tv);
        nominalFeeText = (TextView) this.findViewById(R.id.nominal_fee);
        receiverText = (TextView) this.findViewById(R.id.receiver_tv);
        telephoneText = (TextView) this.findViewById(R.id.telephone_tv);
        addressText = (TextView) this.findViewById(R.id.address_tv);
        postalCodeText = (TextView) this.findViewById(R.id.postal_code_tv);
        feeText = (TextView) this.findViewById(R.id.fee);

        selfLayout = this.findViewById(R.id.layout_self);
        mailLayout = this.findViewById(R.id.layout_mail_address);

        degradeText1 = (TextView) this.findViewById(R.id.degrade_tv_1);
        degradeText2 = (TextView) this.findViewById(R.id.degrade_tv_2);

        selfSiteNameText = (TextView) this.findViewById(R.id.self_site_name);
        selfAddressText = (TextView) this.findViewById(R.id.self_address);
        selfTelephoneText = (TextView) this.findViewById(R.id.self_telephone);
    }
}
