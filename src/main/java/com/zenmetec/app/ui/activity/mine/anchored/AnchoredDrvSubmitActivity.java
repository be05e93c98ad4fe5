/*
 * Submits a request to link the logged-in driver to a transport company. onCreate reads an
 * AnchoredDrvUIEntity from the intent, and initViews shows the licence number, archive number and
 * company fields from it. The operating type and the certificate issue date are picked through
 * dialogs whose listeners receive this activity. commit checks the inputs, builds an
 * AnchoredDrvSubmitParam and runs SubmitTask, which calls AnchoredDrvManager.linkDriver and on
 * success broadcasts a refresh and a finish request before closing. selectedYylx and the date text
 * are never set inside this class after creation, so they depend on the package-visible fields
 * being written from outside.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredDrvUIEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.AnchoredDrvManager;
import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvSubmitParam;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.services.entity.user.anchored.AnchoredDrvSubmitParam;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnchoredDrvSubmitActivity extends ActionBarActivity implements View.OnClickListener
{

    // 页面显示字段
    private TextView jszhText;
    private TextView dabhText;
    private TextView qybhText;
    private TextView dwmcText;
    /**
     * Package-visible so the dialog listeners built in onClick can reach the displayed type and
     * date.
     */
    TextView yylxText;
    TextView cyzgfzrqText;
    private EditText cyzgzbhEditText;

    private AnchoredDrvUIEntity uiEntity;
    private AnchoredDrvEntity drvEntity;
    private AnchoredTranspcorepsEntity transpEntity;

    /**
     * Created with the activity, so the date picker always opens on the day the activity was
     * created.
     */
    private Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;

    /**
     * Stays null until a type is chosen, and commit refuses to submit while it is null.
     */
    String selectedYylx = null;

    private AnchoredDrvManager submitService;
    private SubmitTask submitTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchored_drv_submit);

        // AppPreferences must be initialised here before initViews calls getInstance for the
        // username.
        AppPreferences.init(this);

        // The "entity" extra is required: initViews dereferences uiEntity without a null check.
        uiEntity = (AnchoredDrvUIEntity) getIntent().getSerializableExtra("entity");

        submitService = Manager.INSTANCE.create(AnchoredDrvManager.class);
        initViews();
    }

    private void initViews()
    {
        jszhText = (TextView) findViewById(R.id.anchored_jszh_tv);
        dabhText = (TextView) findViewById(R.id.anchored_dabh_tv);
        qybhText = (TextView) findViewById(R.id.anchored_qybh_tv);
        dwmcText = (TextView) findViewById(R.id.anchored_dwmc_tv);

        yylxText = (TextView) findViewById(R.id.anchored_yylx_tv);
        cyzgfzrqText = (TextView) findViewById(R.id.anchored_cyzgfzrq_tv);
        cyzgzbhEditText = (EditText) findViewById(R.id.anchored_cyzgzbh_et);

        yylxText.setOnClickListener(this);
        cyzgfzrqText.setOnClickListener(this);

        jszhText.setText(AppPreferences.getInstance().getUsername());
        // A null driver entity leaves the archive-number view empty and the archive number and xh
        // unset in the submitted param.
        drvEntity = uiEntity.getAnchoredDrvEntity();
        if (drvEntity != null)
        {
            dabhText.setText(drvEntity.getDabh());
        }
        // A null company entity is allowed here but makes commit stop with a toast.
        transpEntity = uiEntity.getAnchoredTranspcorepsEntity();
        if (transpEntity != null)
        {
            qybhText.setText(transpEntity.getQybh());
            dwmcText.setText(transpEntity.getDwmc());
        }

    }

    @Override
    public String getTitleText()
    {
        return getString(R.string.anchored_bddwsq);
    }

    /**
     * Checks run in a fixed order: type, certificate number, issue date, company. Only the first
     * failure is reported.
     */
    public void commit(View v)
    {
        if (selectedYylx == null)
        {
            ToastUtils.showToastResource(this, R.string.anchored_select_yylx);
            return;
        }
        String cyzgzh = cyzgzbhEditText.getText().toString();
        // The certificate number must have at least 5 characters after trimming: "1234 " trims to
        // 4 and is rejected. The untrimmed text is the value submitted.
        if (StringUtils.isBlank(cyzgzh) || cyzgzh.trim().length() < 5)
        {
            ToastUtils.showToastResource(this, R.string.anchored_check_cyzgzbh);
            return;
        }
        String fzrq = cyzgfzrqText.getText().toString();
        if (StringUtils.isBlank(fzrq))
        {
            ToastUtils.showToastResource(this, R.string.anchored_check_cyzgfzrq);
            return;
        }

        if (transpEntity == null)
        {
            ToastUtils.showToastResource(this, R.string.anchored_check_gkdw);
            return;
        }

        IAnchoredDrvSubmitParam param = new AnchoredDrvSubmitParam();
        if (drvEntity != null)
        {
            param.setDabh(drvEntity.getDabh());
        }
        param.setYylx(selectedYylx);
        // Jlzt is always sent as "1".
        param.setJlzt("1");
        param.setQybh(transpEntity.getQybh());
        param.setCyzgzh(cyzgzh);
        param.setFzrq(fzrq);
        // The company's issuing-authority value comes from the transport entity, not from user
        // input.
        param.setQyfzjg(transpEntity.getFzjg());
        if (drvEntity != null)
        {
            param.setXh(drvEntity.getXh());
        }

        // Each commit builds a new task and overwrites submitTask.
        submitTask = new SubmitTask(this);
        submitTask.setDialogProvider(new PersistentDialogProvider());
        submitTask.execute(param);
    }

    class SubmitTask extends BaseAsyncTask<IAnchoredDrvSubmitParam, Integer, String>
    {
        public SubmitTask(Context context)
        {
            super(context);
        }

        @Override
        protected String runRequest(IAnchoredDrvSubmitParam... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException
        {
            // Only the first parameter is sent, and commit always passes exactly one.
            return submitService.linkDriver(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> responseObject)
        {
            // The refresh broadcast carries "data" = false. The finish broadcast goes out before
            // this activity finishes itself.
            Intent broadcastIntent = new Intent();
            broadcastIntent.putExtra("data", false);
            ShouldRefreshDataBroadcaseReceiver.sendWithIntent(AnchoredDrvSubmitActivity.this, broadcastIntent);
            ShouldFinishSelfBroadcastReceiver.send(AnchoredDrvSubmitActivity.this);
            AnchoredDrvSubmitActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> responseObject)
        {
            // On failure the server's message is shown and the screen stays open, so the user can
            // resubmit.
            ToastUtils.showToast(AnchoredDrvSubmitActivity.this, responseObject.getMessage());
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.anchored_yylx_tv)
        {
            List<String> list = new ArrayList<String>();
            // Row 1 of AnchoredVehManager.typeOptions gives the type choices, and no item is
            // preselected.
            for (String str : AnchoredVehManager.typeOptions[1])
            {
                list.add(str);
            }
            DialogManager.getInstance().showSingleChoiceDialog(this, "请选择营运类型", list, null, new DrvTypeDialogListener(this));
            return;
        }
        if (id == R.id.anchored_cyzgfzrq_tv)
        {
            // The soft keyboard is hidden first, using the decor view's window token, so it does
            // not cover the date picker; if there is no decor view yet, this step is skipped.
            View view = getWindow().peekDecorView();
            if (null != view)
            {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the fields pass
            // through unchanged.
            datePickerDialog = new DatePickerDialog(this, new DrvDateSetListener(this), calendar.get(Calendar.YEAR), calendar
                    .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }

    }

}
