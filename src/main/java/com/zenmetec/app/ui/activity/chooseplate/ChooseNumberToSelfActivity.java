/*
 * A screen where the user types up to maxCount plate numbers into a grid of cells with an
 * on-screen keyboard and submits them to the vehicle service for checking. onCreate reads the
 * XhTotalEntity extra, builds the grid and keyboard from its template, and 200 ms later starts the
 * countdown. Each key press edits plateNumber, writes it into the selected cell, and asks the
 * service which keys may follow that prefix. When the countdown ends or the checkbox is ticked
 * after time-up, the full-length codes are sent as one comma-joined request. A pass broadcasts a
 * finish and opens ChooseFinishActivity; a failure updates the remaining count, shrinks the grid
 * and restarts the countdown.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.VehXhRefreshDataBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.SelectableItem;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.KeyCountdown;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.ChooseSelfAdapter;
import com.zenmetec.app.ui.utils.choose.ChooseManager;
import com.zenmetec.app.ui.view.DragGridView;
import com.zenmetec.app.ui.view.KeyboardView;
import com.zenmetec.app.ui.view.MyScrollView;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseNumberToSelfActivity extends ActionBarActivity implements View.OnClickListener,
        ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener,
        ChooseSelfAdapter.OnRowBoundListener, ChooseManager.ChooseListener, KeyCountdown.KeyCountdownListener {

    TextView timerView;
    private TextView descView;
    int plateLength;// 号牌长度
    /**
     * Text of the cell being edited. Key presses change it, and setCurrentNumber copies it into
     * plateItems at selectedIndex, so the two must point at the same cell.
     */
    String plateNumber = "";
    private TextView chanceView;
    private CheckBox numberCheckBox;
    /**
     * Label of the selected grid cell. The item click handler and onRowBound replace it, and
     * setCurrentNumber writes into it, so it must not be null once typing starts.
     */
    TextView currentNumberView;
    private LinearLayout softwareLayout;
    private DragGridView gridView;
    List<SelectableItem> plateItems;
    private int maxCount = 5;// 最多输入的号码数量，默认5个
    ChooseSelfAdapter gridAdapter;// 车牌网格适配器
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    private VehicleService vehicleService;
    /**
     * Position in plateItems that key input is written to. The item click handler sets it, and so
     * does onRowBound whenever the adapter binds a different row.
     */
    int selectedIndex = 0;
    private XHTempClass tempInfo;// 序号模板信息
    KeyboardView keyboard;
    MyScrollView scrollView;
    private int remainChance = 0;// 剩余选号次数
    /**
     * Set once the countdown ends or the time-up dialog is confirmed. After that, ticking
     * numberCheckBox submits at once instead of waiting.
     */
    private boolean timerFinished = false;
    KeyCountdown countdown;
    private CheckPlateTask checkTask;
    private LoadKeyListTask keyListTask;
    /**
     * Routes keyboard taps. Every character or delete edit reloads the allowed key list for the
     * new prefix, so the keyboard only ever offers keys valid after the current text.
     */
    private KeyboardView.KeyClickListener keyClickListener = new KeyboardView.KeyClickListener() {

        @Override
        public void onKeyClick(View view) {
            // Function keys carry an Integer tag (1111 delete, 1112 clear), character keys their text.
            Object tag = view.getTag();
            if (tag instanceof String) {
                onNumberClick(view, (String) tag);
            } else if (Integer.valueOf(KeyboardView.KEY_DELETE).equals(tag)) {
                onDeleteClick(view);
            } else if (Integer.valueOf(KeyboardView.KEY_CLEAR).equals(tag)) {
                onResetClick(view);
            }
        }

        private void onResetClick(View view) {
            resetInput();
        }

        private void onNumberClick(View view, String key) {
            plateNumber += key;
            setCurrentNumber(plateNumber);
            loadKeyList(plateNumber);
        }

        // An empty string returns early, so delete on an empty cell neither reloads keys nor
        // touches the cell.
        private void onDeleteClick(View view) {
            String number = plateNumber;
            if (TextUtils.isEmpty(number)) {
                return;
            }
            number = number.substring(0, number.length() - 1);
            plateNumber = number;
            setCurrentNumber(plateNumber);
            loadKeyList(plateNumber);
        }
    };
    /**
     * Passed on unchanged to ChooseFinishActivity and ShakePlateActivity. Its xhTemp becomes
     * tempInfo, and most of the screen depends on that template.
     */
    XhTotalEntity entity;

    @Override
    public String getTitleText() {
        return getString(R.string.title_choose_plate_4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_self);
        vehicleService = Manager.INSTANCE.create(VehicleService.class);
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        // Without the extra, tempInfo stays null: no grid is built, no countdown starts, and the
        // description is not filled.
        if (getIntent().hasExtra("entity")) {
            entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
            if (entity != null) {
                tempInfo = entity.xhTemp;
            }
        }
        initViews();
        updateDescription();
        initKeyboard();
        // Empty prefix: fetches the keys allowed as the first character.
        loadKeyList("");
    }

    private void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.myScrollView);
        timerView = (TextView) findViewById(R.id.choose_plate_timer);
        descView = (TextView) findViewById(R.id.choose_self_desc);
        findViewById(R.id.choose_self_rule).setOnClickListener(this);
        chanceView = (TextView) findViewById(R.id.choose_self_number_chance);
        numberCheckBox = (CheckBox) findViewById(R.id.checkbox);
        softwareLayout = (LinearLayout) findViewById(R.id.choose_self_software_layout);
        gridView = (DragGridView) findViewById(R.id.number_container_layout);
        // Plate type "02" gives 6-character plates and any other type gives 7. checkAndSubmit and
        // submitPlates only count codes of exactly this length.
        if (tempInfo != null) {
            if ("02".equals(tempInfo.hpzl)) {
                plateLength = 6;
            } else {
                plateLength = 7;
            }
            maxCount = parseMinValue(tempInfo.zbhpMax, tempInfo.validCount);
            this.initNumberGrid();
        }

        // While a cell is being dragged, the outer scroll view is locked so the drag gesture is
        // not taken as a scroll.
        gridView.setViewOnDragListener(new DragGridView.OnDragStateListener() {
            @Override
            public void onDragStateChanged(boolean drag) {
                if (scrollView != null) {
                    scrollView.setCanScroll(!drag);
                }
            }
        });

        numberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 限时结束后勾选即提交
                if (isChecked && timerFinished) {
                    checkAndSubmit();
                }
            }
        });
    }

    /**
     * 取出最小值
     */
    private int parseMinValue(String maxSpareNumber, String xhValidCount) {
        int firstNumber = 0;
        int secondNumber = 0;
        try {
            if (!TextUtils.isEmpty(maxSpareNumber)) {
                firstNumber = Integer.valueOf(maxSpareNumber);
            }
            if (!TextUtils.isEmpty(xhValidCount)) {
                secondNumber = Integer.valueOf(xhValidCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstNumber <= secondNumber ? firstNumber : secondNumber;
    }

    /**
     * 初始化号码网格。
     * <p>
     * 计算出需要创建的网格数量以及选中、编辑状态。
     */
    private void initNumberGrid() {
        if (maxCount < 1) {
            return;
        }
        final int columns = 3;
        int count = maxCount;
        int size = count % columns == 0 ? count / columns : (count / columns) + 1;
        size *= columns;
        plateItems = new ArrayList<SelectableItem>();
        for (int i = 0; i < size; i++) {
            SelectableItem item = new SelectableItem();
            item.name = String.valueOf(i + 1);
            plateItems.add(item);
            if (i < maxCount)
                item.enabled = true;
            else
                item.enabled = false;

            if (i == 0) {
                selectedIndex = 0;
                item.checked = true;
            } else
                item.checked = false;
        }
        gridAdapter = new ChooseSelfAdapter(this, plateItems);
        // Six-character plates get a blue highlight with white text; longer ones get green with
        // black text.
        if (plateLength == 6) {
            gridAdapter.setHighlightBackground(R.drawable.wf_blue);
            gridAdapter.setTextColor(Color.WHITE);
        } else {
            gridAdapter.setHighlightBackground(R.drawable.wf_green);
            gridAdapter.setTextColor(Color.BLACK);
        }
        gridAdapter.setRowListener(this);// 设置监听器
        gridView.setAdapter(gridAdapter);
        // Tapping a cell moves the selected look to its label, makes it the edit target, loads its
        // stored code (or "") into plateNumber, and reloads the keys allowed after that code.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentNumberView != null) {
                    currentNumberView.setSelected(false);
                    currentNumberView.invalidate();
                }
                currentNumberView = (TextView) view.findViewById(R.id.plate_number);
                currentNumberView.setSelected(true);
                currentNumberView.invalidate();
                selectedIndex = position;
                SelectableItem item = plateItems.get(selectedIndex);
                if (TextUtils.isEmpty(item.code)) {
                    plateNumber = "";
                } else {
                    plateNumber = item.code;
                }
                loadKeyList(plateNumber);
            }
        });
    }

    /**
     * 刷新号码网格。
     * <p>
     * 刷新号码。
     */
    private void refreshGrid(VehHphmCheckResult result) {
        if (result == null || tempInfo == null) {
            return;
        }
        maxCount = parseMinValue(tempInfo.zbhpMax, tempInfo.validCount);
        final int columns = 3;
        int count = maxCount;
        int size = count % columns == 0 ? count / columns : (count / columns) + 1;
        // Same row rounding as initNumberGrid.
        size *= columns;
        // Cells are only ever removed here, never added. If the rounded size is unchanged,
        // only the editable flags are updated and selection is left as it was.
        if (size == plateItems.size()) {
            for (int i = 0; i < plateItems.size(); i++) {
                plateItems.get(i).enabled = i < maxCount;
            }
            gridAdapter.notifyDataSetChanged();
            return;
        }
        List<SelectableItem> removeItems = new ArrayList<SelectableItem>();
        for (int i = 0; i < plateItems.size(); i++) {
            SelectableItem item = plateItems.get(i);
            if (i < maxCount)
                item.enabled = true;
            else
                item.enabled = false;
            if (i == 0) {
                item.checked = true;
            } else
                item.checked = false;
            if (i >= size) {
                removeItems.add(item);
            }
        }
        if (removeItems.size() > 0) {
            plateItems.removeAll(removeItems);
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 更新说明
     */
    private void updateDescription() {
        if (tempInfo != null) {
            descView.setText(getString(R.string.select_number_self_desc, tempInfo.zbhpMax));
            chanceView.setText(Html.fromHtml(getString(R.string.select_number_self_chance, tempInfo.validCount)));
        }
    }

    /**
     * 处理校验结果
     */
    private void handleCheckResult(VehHphmCheckResult result, boolean checkState) {
        // Stored on the template so that refreshGrid and exitWithResult see the reduced count.
        tempInfo.validCount = result.validCount;
        chanceView.setText(Html.fromHtml(getString(R.string.select_number_self_chance, result.validCount)));
        if (checkState) {
            keyboard.setAllKeyEnable(false);
            if (!TextUtils.isEmpty(result.zssdsc)) {
                appendDescription(Html.fromHtml(getString(R.string.self_number_desc, result.zssdsc)));
                try {
                    remainChance = Integer.parseInt(result.zssdsc.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            ShouldFinishSelfBroadcastReceiver.send(this);// 通知关闭其它页面
            Intent intent = new Intent(this, ChooseFinishActivity.class);
            if (entity != null) {
                entity.three = result.three;
                intent.putExtra("entity", entity);
            }
            startActivity(intent);
            finish();
        } else {
            handleResult(result);
        }
    }

    /**
     * 处理返回结果
     */
    private void handleResult(VehHphmCheckResult result) {
        if ("0".equals(result.validCount)) {// 选号次数已用完
            gridView.setOnItemClickListener(null);
            keyboard.setAllKeyEnable(false);
        } else {
            // 刷新网格
            refreshGrid(result);
            // 开启限制时间
            startCountdown(result);
        }
    }

    /**
     * Takes the duration in seconds from the result's xhMinNum, falling back to the template's.
     * For example "180" becomes a 180000 ms countdown shown on key 1113, which stays disabled
     * until it ends. An empty or non-numeric value starts no countdown and leaves timerFinished as
     * it was.
     */
    private void startCountdown(VehHphmCheckResult result) {
        String xhms = "";
        if (result != null) {
            xhms = result.xhMinNum;
        }
        if (TextUtils.isEmpty(xhms) && tempInfo != null) {
            xhms = tempInfo.xhMinNum;
        }
        try {
            if (!TextUtils.isEmpty(xhms)) {
                countdown = new KeyCountdown(keyboard.getKeyView(1113), Long.parseLong(xhms) * 1000);
                countdown.setListener(this);
                countdown.start();
                keyboard.setKeyEnable(1113, false);
                timerFinished = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置输入的车牌号码
     */
    final void resetInput() {
        keyboard.setKeyEnable(1112, false);
        appendDescription(getString(R.string.type_car_no));
        plateNumber = "";
        setCurrentNumber(plateNumber);
        loadKeyList(plateNumber);
    }

    private void initKeyboard() {
        keyboard = new KeyboardView(this);
        softwareLayout.addView(keyboard);
        keyboard.setOnKeyClickListener(keyClickListener);
        if (tempInfo != null) {
            // 延时开启选号限制时间
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown(null);
                }
            }, 200);
        }
    }

    /**
     * A null num changes nothing. Otherwise both the visible label and the selected item's code
     * are updated, so submitPlates reads the same text the user sees.
     */
    private void setCurrentNumber(String num) {
        if (num != null) {
            currentNumberView.setText(num);
            SelectableItem item = plateItems.get(selectedIndex);
            item.code = num;
        }
    }

    private void appendDescription(CharSequence desc) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_self_rule) {
            String time = "180";
            if (tempInfo != null) {
                time = tempInfo.tempTime;
            }

            String message = getString(R.string.select_number_self_rule, time);
            DialogManager.getInstance().showNoticeDialog(this, message, getString(R.string.confirm), null, null, null);
        }
    }

    /**
     * 确认并提交输入的车牌号码
     */
    private void checkAndSubmit() {
        if (numberCheckBox.isChecked()) {
            int count = 0;// 已输入有效号码个数
            for (int i = 0; i < plateItems.size(); i++) {
                SelectableItem item = plateItems.get(i);
                if (item.enabled && !TextUtils.isEmpty(item.code) && item.code.length() == plateLength) {
                    count++;
                }
            }
            if (count >= 1) {
                submitPlates();
            }
        }
    }

    /**
     * Cancels the previous key-list task before starting one for the new prefix, so only the
     * latest request is in flight.
     */
    final void loadKeyList(String s) {
        TaskUtils.cancelTask(keyListTask);
        keyListTask = new LoadKeyListTask(this);
        keyListTask.execute(s);
    }

    /**
     * 提交输入的车牌号码
     */
    final void submitPlates() {
        String plateType = tempInfo != null ? tempInfo.hpzl : "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < plateItems.size(); i++) {
            String number = plateItems.get(i).code;
            if (!TextUtils.isEmpty(number) && number.length() == plateLength) {
                buffer.append(number).append(",");
            }
        }
        String plateNumbers = buffer.toString();
        if (plateNumbers.length() < 1) {
            ToastUtils.showToast(this, "请确认至少编辑一个号牌");
        } else {
            plateNumbers = plateNumbers.substring(0, plateNumbers.length() - 1);
            if (hasDuplicatePlate()) {
                ToastUtils.showToast(this, "您自编的号牌中有相同号牌");
            } else {
                TaskUtils.cancelTask(checkTask);
                checkTask = new CheckPlateTask(this);
                VehHphmCheckParam param = new VehHphmCheckParam(plateType, plateNumbers);
                checkTask.execute(param);
            }
        }
    }

    /**
     * 检测是否有重复号牌号码。
     */
    private boolean hasDuplicatePlate() {
        if (plateItems == null || plateItems.size() < 2) {
            return false;
        }
        int size = plateItems.size();
        // 双重循环检测
        for (int i = 0; i < size; i++) {
            SelectableItem current = plateItems.get(i);
            for (int j = i + 1; j < size; j++) {
                SelectableItem next = plateItems.get(j);
                if (!next.enabled || TextUtils.isEmpty(next.code)) {
                    continue;
                }
                if (TextUtils.equals(current.code, next.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChooseManager.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(keyListTask);
        TaskUtils.cancelTask(checkTask);
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        unregisterReceiver(finishReceiver);
        ChooseManager.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        if (remainChance <= 0) {
            exitWithResult();
        } else {
            DialogManager.getInstance().showNoticeDialog(this, getString(R.string.check_self_choose_chance),
                    getString(R.string.confirm), new DialogButtonListener() {

                        @Override
                        public boolean onClick(View v) {
                            exitWithResult();
                        	return true;
                        }
                    }, getString(R.string.cancel), null);
        }
    }

    /**
     * Broadcasts tempInfo for a refresh and returns it under "entity" with RESULT_OK. Here that
     * key holds the template, whereas the incoming extra holds an XhTotalEntity.
     */
    final void exitWithResult() {
        VehXhRefreshDataBroadcastReceiver.sendRefresh(ChooseNumberToSelfActivity.this, tempInfo);
        Intent data = new Intent();
        data.putExtra("entity", tempInfo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addRightButton(View rightLayout) {
        TitleFragment.addRightTextRes(this, R.string.title_choose_plate_5, rightLayout);
    }

    /**
     * 当点击右边按钮回调
     */
    public void toRight(View v) {
        if (remainChance <= 0) {
            goToShakePlate();
        } else {
            showChanceConfirm();
        }
    }

    /**
     * An empty randCount is saved on the template as "0". A count of 0 or less shows a notice and
     * stays on this screen. A positive count, or no template, opens ShakePlateActivity with entity
     * and closes this screen.
     */
    final void goToShakePlate() {
        if (tempInfo != null) {
            if (TextUtils.isEmpty(tempInfo.randCount)) {
                tempInfo.randCount = "0";
            }
            int randCount = Integer.parseInt(tempInfo.randCount);
            if (randCount <= 0) {
                DialogManager.getInstance().showNoticeDialog(ChooseNumberToSelfActivity.this,
                        "您已经进行过随机选号，且随机机会已用完。", getString(R.string.confirm), null, null, null);
                return;
            }
        }
        Intent intent = new Intent(ChooseNumberToSelfActivity.this, ShakePlateActivity.class);
        intent.putExtra("entity", entity);
        startActivity(intent);
        finish();
    }

    private void showChanceConfirm() {
        DialogManager.getInstance().showNoticeDialog(this, getString(R.string.check_self_choose_chance),
                getString(R.string.confirm), new DialogButtonListener() {
                    @Override
                    public boolean onClick(View v) {
                        goToShakePlate();
                    	return true;
                    }
                }, getString(R.string.cancel), null);
    }

    @Override
    public void onCountdownFinished() {
        timerFinished = true;
        keyboard.setKeyEnable(1113, true);
        checkAndSubmit();
    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public void onRowBound(TextView v, int position) {
        if (currentNumberView == null) {
            currentNumberView = v;
        }
        if (position != selectedIndex) {
            selectedIndex = position;
            currentNumberView = v;
        }
    }

    @Override
    public void showTimeUpDialog() {
        // Confirming the time-up notice marks the timer finished and tries to submit with whatever
        // has been typed.
        DialogManager.getInstance().showNoticeDialog(ChooseNumberToSelfActivity.this, "您本次的选号操作时间已结束。", "确定",
                new DialogButtonListener() {
                    @Override
                    public boolean onClick(View v) {
                        timerFinished = true;
                        checkAndSubmit();
                    	return true;
                    }
                }, null, null);
    }

    @Override
    public void onTimeUp() {
        // Moves to the UI thread because it changes the grid listener and keyboard views. After
        // this no cell or key input is accepted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridView.setOnItemClickListener(null);
                keyboard.setAllKeyEnable(false);
            }
        });
    }

    /**
     * Sends the comma-joined plates and turns the response into either a pass or a rejection,
     * handled by handleCheckResult.
     */
    private class CheckPlateTask extends
            BaseAsyncTask<VehHphmCheckParam, Integer, ResponseObject<VehHphmCheckResult>> {

        public CheckPlateTask(Context context) {
            super(context);
        }

        @Override
        protected ResponseObject<VehHphmCheckResult> runRequest(VehHphmCheckParam... params)
                throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            ResponseObject<VehHphmCheckResult> response = vehicleService.checkPlateNumbers(params[0]);
            return response;
        }

        @Override
        protected void onSuccess(ResponseObject<ResponseObject<VehHphmCheckResult>> result) {
            ResponseObject<VehHphmCheckResult> response = result.getData();
            // A non-blank msg in the result means the plates were rejected: the message is shown
            // and the rejection path runs. A blank msg counts as a pass.
            if (StringUtils.isNotBlank(response.getData().msg)) {
                String msg = response.getData().msg;
                DialogManager.getInstance().showNoticeDialog(ChooseNumberToSelfActivity.this, msg, "确定", null, null,
                        null);
                handleCheckResult(response.getData(), false);
            } else {
                ToastUtils.showToast(context, "验证通过");
                handleCheckResult(response.getData(), true);
            }
        }

        @Override
        protected void onFailure(ResponseObject<ResponseObject<VehHphmCheckResult>> result) {
            // After a request failure the countdown restarts from the template's duration, since
            // null is passed instead of a result.
            startCountdown(null);
            if ((result != null) && !TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(context, result.getMessage());
            } else {
                ToastUtils.showToast(context, "校验错误");
            }
        }
    }

    /**
     * Fetches the keys allowed after the given prefix and applies them to the keyboard. If the
     * request fails, every key is disabled and the server message, or a default text, is shown.
     */
    private class LoadKeyListTask extends BaseAsyncTask<String, Integer, List<String>> {

        public LoadKeyListTask(Context context) {
            super(context);
        }

        @Override
        protected List<String> runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return vehicleService.getKeyList(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<List<String>> result) {
            keyboard.setKeyList(result.getData());
        }

        @Override
        protected void onFailure(ResponseObject<List<String>> result) {
            keyboard.setAllKeyEnable(false);
            String msg = "服务错误";
            if (!TextUtils.isEmpty(result.getMessage())) {
                msg = result.getMessage();
            }
            ToastUtils.showToast(context, msg);
        }
    }
}
