/*
 * Shows a confirmation page for a business commit and sends it. onCreate reads the business code,
 * delivery mode, status and the chosen address or site from intent extras, fills the views, and
 * starts loading user info and, for a mail address, the express fee. onUserInfoLoaded passes the
 * phone number to the verification layout. onFinish checks the code and the selection before
 * calling DriveBusinessHelper.executeCommitTask. onValue records the delivery choice on the status
 * entity and reports success. The shown total is the base fee plus the express fee.
 */
package com.zenmetec.app.ui.activity.overage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.DeliveryCode;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.utils.drive.ValueCallback;
import com.zenmetec.app.ui.view.VerificationCodeLayout;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

public class OverageCommitActivity extends ActionBarActivity implements
        TitleFragment.RightButtonHost, GetUserInfoTask.UserInfoCallback,
        GetExpressFeeTask.ExpressFeeCallback, ValueCallback
{
    /**
     * Gives the business name shown, the feature ids for the fee and verification requests, and
     * the key for starting and stopping the commit task.
     */
    private BusinessCode businessCode = null;
    /**
     * MAIL_MODE shows the mail address; onCreate treats any other value as site pickup.
     */
    private DeliveryCode deliveryCode = null;
    /**
     * Shown in degradeTv1 and passed to the commit task.
     */
    private String degradeText = "";
    private TextView fileNoTv;
    private TextView serviceTv;
    private TextView degradeTv1;
    private TextView degradeTv2;
    private TextView receiverTv;
    private TextView telephoneTv;
    private TextView addressTv;
    private TextView postalCodeTv;
    private TextView nominalFeeTv;
    private TextView feeTv;
    private TextView selfAddressTv;
    private TextView selfTelephoneTv;
    private TextView siteNameTv;
    private VerificationCodeLayout verifyCodeLayout;
    /**
     * Set only in mail mode, from the entity extra.
     */
    private IUAResult mailEntity;
    /**
     * Set only outside mail mode, from the same entity extra.
     */
    private IPlaceSiteListResult siteEntity;
    /**
     * Receives the express fee and, in onValue, the delivery choice before it is passed to
     * commitSucceed.
     */
    private CheckStatusResultEntity statusEntity;
    private View mailAddressLayout;
    private View selfLayout;
    /**
     * Registered for ActivityFinishHelper.finishAction in onCreate and unregistered in onDestroy.
     */
    private ActivityFinishHelper broadcastReceiver;
    private TextView allFeeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overage_commit);

        businessCode = (BusinessCode)getIntent().getSerializableExtra("business");
        deliveryCode = (DeliveryCode)getIntent().getSerializableExtra("delivery");
        degradeText = getIntent().getStringExtra("");
        statusEntity = (CheckStatusResultEntity)getIntent().getSerializableExtra("status");
        // Views must be found before any show method runs, since those methods write straight into
        // the fields that initViews sets.
        initViews();
        GetUserInfoTask.loadUserInfo(this, this);
        // Without a status entity the business section is left unfilled.
        if (statusEntity != null) {
            this.showBusinessInfo(statusEntity);
        }
        // Both branches read the same entity extra, as an address in mail mode and as a pickup
        // site otherwise, and show only the matching layout.
        if (deliveryCode == DeliveryCode.MAIL_MODE) {
            mailEntity = (IUAResult)getIntent().getSerializableExtra("entity");
            selfLayout.setVisibility(View.GONE);
            mailAddressLayout.setVisibility(View.VISIBLE);
            this.showMailAddress(mailEntity);
        } else {
            siteEntity = (IPlaceSiteListResult)getIntent().getSerializableExtra("entity");
            mailAddressLayout.setVisibility(View.GONE);
            selfLayout.setVisibility(View.VISIBLE);
            this.showSelfSite(siteEntity);
        }
        broadcastReceiver = new ActivityFinishHelper(this);
        broadcastReceiver.register(ActivityFinishHelper.finishAction);
    }
    
    public void onChooseBranch(View view) {
        
    }

    @Override
    protected void onDestroy()
    {
        // Cancels the user-info load and this business's commit task, then drops the receiver
        // registered in onCreate.
        super.onDestroy();
        GetUserInfoTask.cancelLoad();
        DriveBusinessHelper.stopCommitTask(businessCode);
        broadcastReceiver.unregister();
    }

    /**
     * 显示网点信息
     * 
     * @param siteEntity
     *            网点信息
     */
    private void showSelfSite(IPlaceSiteListResult siteEntity)
    {
        // Returns early so a missing site leaves the pickup views unchanged.
        if (siteEntity == null) {
            return;
        }
        this.siteNameTv.setText(siteEntity.getWdmc());
        this.selfAddressTv.setText(this.getString(R.string.address_1,
                siteEntity.getLxdz()));
        this.selfTelephoneTv.setText(this.getString(R.string.telephone_1,
                siteEntity.getLxdh()));
    }

    /**
     * 初始化页面控件
     */
    private void initViews()
    {
        fileNoTv = (TextView)this.findViewById(R.id.file_no_tv);
        serviceTv = (TextView)this.findViewById(R.id.service_tv);
        receiverTv = (TextView)this.findViewById(R.id.receiver_tv);
        telephoneTv = (TextView)this.findViewById(R.id.telephone_tv);
        addressTv = (TextView)this.findViewById(R.id.address_tv);
        postalCodeTv = (TextView)this.findViewById(R.id.postal_code_tv);
        degradeTv1 = (TextView)this.findViewById(R.id.degrade_tv_1);
        degradeTv2 = (TextView)this.findViewById(R.id.degrade_tv_2);

        nominalFeeTv = (TextView)this.findViewById(R.id.nominal_fee);
        feeTv = (TextView)this.findViewById(R.id.fee);
        verifyCodeLayout = (VerificationCodeLayout)this
                .findViewById(R.id.get_verify);
        // The phone number row is hidden because setPhoneFeatureAndExtra supplies the phone number
        // from user info.
        this.findViewById(R.id.get_verify_mobel_layout).setVisibility(View.GONE);
        mailAddressLayout = this.findViewById(R.id.layout_mail_address);
        selfLayout = this.findViewById(R.id.layout_self);
        selfAddressTv = (TextView)this.findViewById(R.id.self_address);
        selfTelephoneTv = (TextView)this.findViewById(R.id.self_telephone);
        siteNameTv = (TextView)this.findViewById(R.id.self_site_name);
        allFeeTv = (TextView)this.findViewById(R.id.all_fee);
    }

    /**
     * 显示业务信息
     * 
     * @param entity
     *            业务信息
     */
    private void showBusinessInfo(CheckStatusResultEntity entity)
    {
        String xm = "";
        String sbzh = "";
        String zjcx = "";
        // Type 1 reads the three values from the driver record in hZinithz and type 2 from
        // licenseInfo; any other type leaves them as empty strings. The reads use the statusEntity
        // field, which is the object onCreate passes in.
        if (statusEntity.type == 1) {
            xm = statusEntity.hZinithz.getDrv().getXm();
            sbzh = statusEntity.hZinithz.getDrv().getSfzmhm();
            zjcx = statusEntity.hZinithz.getDrv().getZjcx();
        } else if (statusEntity.type == 2) {
            xm = statusEntity.licenseInfo.getXm();
            sbzh = statusEntity.licenseInfo.getSfzmhm();
            zjcx = statusEntity.licenseInfo.getZjcx();
        }
        fileNoTv.setText(StringMasker.maskIdCard(sbzh));
        serviceTv.setText(businessCode.getBusinessName());
        degradeTv1.setText(degradeText);
        degradeTv2.setText(zjcx);
        nominalFeeTv.setText(this.getString(R.string.price, entity.gbf));
        // The total starts as the base fee alone, trimmed and parsed: a gbf of " 120 " shows 120,
        // and a value that does not parse is logged and shows 0. onFeeLoaded later replaces this
        // with the base fee plus the express fee.
        if (!TextUtils.isEmpty(entity.gbf)) {
            int feeCount = 0;
            try {
                feeCount = Integer.parseInt(entity.gbf.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            allFeeTv.setText(feeCount + "");
        }
    }

    /**
     * 显示邮寄地址详细信息
     * 
     * @param maillingResult
     *            邮寄地址详细信息
     */
    private void showMailAddress(IUAResult maillingResult)
    {
        if (maillingResult != null) {
            addressTv.setText(maillingResult.getSjrdz());
            postalCodeTv.setText(maillingResult.getSjryzbm());
            receiverTv.setText(maillingResult.getSjrxm());
            telephoneTv.setText(maillingResult.getSjrsjh());
            // Requests the express fee from the address's getDqcs and getDqsfxzqh values, the
            // driver issuing office, the literal 2 and the business feature id; the result arrives
            // in onFeeLoaded.
            GetExpressFeeTask.fetchExpressFee(this, this,
                    maillingResult.getDqcs(), "",
                    maillingResult.getDqsfxzqh(),
                    AppUserContext.getDriverIssuingOffice(), "2",
                    businessCode.getFeatureId());
        }
    }

    @Override
    public String getTitleText()
    {
        return getString(R.string.title_expire_5);
    }

    public void onFinish(View view)
    {
        String verifyCode = verifyCodeLayout.getCode();
        // Checks run in order: blank code, then a missing site in SELF_MODE, then a missing
        // address in MAIL_MODE; the first failure shows its notice and nothing is sent.
        if (StringUtils.isBlank(verifyCode)) {
            verifyCodeLayout.setCodeEmptyNotice();
        } else if (deliveryCode == DeliveryCode.SELF_MODE && siteEntity == null) {
            ToastUtils.showToastResource(this, R.string.select_site);
        } else if (deliveryCode == DeliveryCode.MAIL_MODE && mailEntity == null) {
            ToastUtils.showToastResource(this, R.string.select_address);
        } else {
            // The commit target is the address's getSxh in mail mode and the site's getWddm
            // otherwise.
            DriveBusinessHelper
                    .executeCommitTask(
                            this,
                            this,
                            businessCode,
                            deliveryCode == DeliveryCode.MAIL_MODE ? mailEntity
                                    .getSxh()
                                    : siteEntity.getWddm(),
                            deliveryCode == DeliveryCode.MAIL_MODE ? ""
                                    : "", degradeText, verifyCode);
        }
    }

    @Override
    public void onUserInfoLoaded(IUserInfo userInfo)
    {
        // Gives the verification layout the number from getSjhm, the business feature id and the
        // driver issuing office.
        verifyCodeLayout.setPhoneFeatureAndExtra(userInfo.getSjhm(),
                DriveBusinessHelper.getFeatureId(businessCode),
                AppUserContext.getDriverIssuingOffice());
    }

    @Override
    public void onValue(String value)
    {
        // Mail mode stores the address on the status entity and other modes store the site, before
        // both go to commitSucceed with the returned value; statusEntity must be non-null here.
        if (deliveryCode == DeliveryCode.MAIL_MODE) {
            statusEntity.isMail = true;
            statusEntity.address = mailEntity;
        } else {
            statusEntity.isMail = false;
            statusEntity.iPointEntity = siteEntity;
        }
        DriveBusinessHelper.commitSucceed(this, businessCode, statusEntity,
                value);
    }

    @Override
    public void onFeeLoaded(ExpressFeeEntity entity)
    {
        // A null fee result leaves every view and the status entity unchanged.
        if (entity != null) {
            if (statusEntity != null) {
                // Stores the fee on the status entity, so it is passed along with it to
                // commitSucceed.
                statusEntity.emsPrice = entity.getFee();
            }
            // feeTv shows the raw fee text even when that text does not parse.
            feeTv.setText(entity.getFee() + "");
            if (statusEntity != null) {
                // Each part is trimmed and parsed, and a blank or unparsable part counts as 0: a
                // gbf of 10 and a fee of 12 show 22, while a gbf of abc and a fee of 12 show 12.
                int allFee = 0;
                if (!TextUtils.isEmpty(statusEntity.gbf)) {
                    try {
                        allFee = Integer.parseInt(statusEntity.gbf.trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(entity.getFee())) {
                    try {
                        allFee += Integer.parseInt(entity.getFee().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                allFeeTv.setText(allFee + "");
            }
        }
    }

    @Override
    public void addRightButton(View rightButton)
    {
        TitleFragment.addBackButton(this, rightButton);
    }

}
