/*
 * Shows the details of one traffic violation and its photos, and offers the entry into handling
 * it. onCreate reads the violation fields from Intent extras, fills the text views at once, and
 * then starts SurveilDetailLoadTask with the serial number and issuing authority to fetch the
 * photo list. On success the photo URLs are wrapped into pictureList and shown in a ViewPager
 * through PhotoPagerAdapter, with a "current/total" counter that onPageSelected updates.
 * detailResult and pictureList are shared between the task callbacks, the pager adapter and the
 * page listener. A finish broadcast receiver is registered in onCreate and released in onDestroy.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.ISurveilEntity;
import com.zenmetec.app.serverservices.entity.ISurveilPictureEntity;
import com.zenmetec.app.serverservices.entity.violation.ISurveilDetailResult;
import com.zenmetec.app.services.entity.SurveilPictureEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4CheckboxActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4OneCarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.utils.vehillegalhandle.task.CheckMultitermViolationTask;

import java.util.ArrayList;
import java.util.List;

public class MyIllegal4OneCar1IllegalDetailActivity extends ActionBarActivity implements
        ViewPager.OnPageChangeListener, ShouldFinishSelfBroadcastReceiver.FinishListener,
        CheckMultitermViolationTask.ResultListener {

    private TextView plateText;
    private TextView timeText;
    private TextView addressText;
    private TextView illegalText;
    private TextView fineText;
    private ImageView illegalImage;
    private ViewPager photoPager;
    private Button handleButton;
    private ImageView noDataImage;
    private TextView picNumText;
    private RelativeLayout photoLayout;

    /**
     * Obtained in initViews, which runs before the load task starts, so runRequest can use it.
     */
    private ViolationManager surveilService;

    /**
     * One list instance that is both filled by onSuccess and handed to the pager adapter, so the
     * adapter sees exactly what onSuccess put in it.
     */
    private List<ISurveilPictureEntity> pictureList = new ArrayList<ISurveilPictureEntity>();
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    private String detailTitle;
    SurveilDetailLoadTask detailTask;
    /**
     * Set only in onSuccess; onPageSelected reads its photo count to build the page counter.
     */
    private ISurveilDetailResult detailResult;
    Bean photoBean;

    private String serialNumber;
    private String issuingAuthority;
    private String plateNumber;
    private String plateType;
    private String violationTime;
    private String violationDesc;
    private String violationAddress;
    private String points;
    private String fineAmount;
    private ISurveilEntity surveilEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_illegal_4_one_car_1_illegal_detail);
        // Each extra read here may be null when the caller did not supply it; fillViews guards
        // most of them with nullToEmpty.
        serialNumber = this.getIntent().getStringExtra("xh");
        violationTime = this.getIntent().getStringExtra("wfsj");
        violationAddress = this.getIntent().getStringExtra("wfdz");
        violationDesc = this.getIntent().getStringExtra("wfms");
        points = this.getIntent().getStringExtra("wfjfs");
        fineAmount = this.getIntent().getStringExtra("fkje");
        issuingAuthority = this.getIntent().getStringExtra("fzjg");
        plateNumber = this.getIntent().getStringExtra("hphm");
        plateType = this.getIntent().getStringExtra("hpzl");
        // initViews must run before fillViews and the task, because both of them write to the
        // views it looks up.
        initViews();

        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        fillViews();

        // 执行查询
        detailTask = new SurveilDetailLoadTask(this);
        detailTask.setDialogProvider(new RequestDialogProvider());
        // Argument order matters: runRequest reads params[0] as the serial number and params[1]
        // as the issuing authority.
        detailTask.execute(serialNumber, issuingAuthority);
    }

    private void initViews() {
        picNumText = (TextView) findViewById(R.id.pic_pagenum_tv);
        plateText = (TextView) findViewById(R.id.one_car_1_illegal_hphm_tv);
        timeText = (TextView) findViewById(R.id.one_car_1_illegal_time_tv);
        addressText = (TextView) findViewById(R.id.one_car_1_illegal_address_tv);
        illegalText = (TextView) findViewById(R.id.one_car_1_illegal_illegal_tv);
        fineText = (TextView) findViewById(R.id.one_car_1_illegal_fakuan_tv);
        illegalImage = (ImageView) findViewById(R.id.one_car_1_illegal_iv);
        photoPager = (ViewPager) findViewById(R.id.viewPager);
        photoLayout = (RelativeLayout) findViewById(R.id.viewPagerLayout);
        handleButton = (Button) findViewById(R.id.handle_btn);
        noDataImage = (ImageView) findViewById(R.id.no_data_img);
        surveilService = Manager.INSTANCE.create(ViolationManager.class);
        photoPager.setOnPageChangeListener(this);
    }

    /**
     * Writes the Intent values into the text views. It runs before the network request, so this
     * text shows even if the detail load fails.
     */
    void fillViews() {
        // Unlike the fields below, plateNumber is not passed through nullToEmpty.
        plateText.setText("号牌号码：" + plateNumber);
        timeText.setText("时       间：" + FormUtils.nullToEmpty(violationTime));
        addressText.setText("地       点：" + FormUtils.nullToEmpty(violationAddress));
        illegalText.setText("违法行为：" + FormUtils.nullToEmpty(violationDesc));
        // Fine and points are shown only together. If either is missing, fineText keeps its layout
        // text. With fineAmount "200" and points "3", the HTML pieces are "200元" and "3分" colored
        // red, and Html.fromHtml turns the markup into styled text.
        if (fineAmount != null && points != null) {
            fineText.setText(Html.fromHtml("罚款："
                    + HtmlColorUtils.colorText("#FF0000", fineAmount + "元") + "\t\t记分："
                    + HtmlColorUtils.colorText("#ff0000", points + "分")));
        }
        // Defaults to false when the extra is absent. Only then does the handle button stay as the
        // layout sets it; otherwise it is made visible.
        fromMyIllegal = this.getIntent().getBooleanExtra("isFromMyillegal", false);
        if (fromMyIllegal) {
            handleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handling needs a bound licence according to AppPreferences. Without one the user only gets a
     * toast and no screen is opened.
     */
    public void go2Handle(View view) {
        if (!AppPreferences.getInstance().isBindJsz()) {
            ToastUtils.showToast(getApplicationContext(), "办理违法处理业务前,请先绑定您的驾驶证!");
        } else {
            // Carries plate number, plate type and issuing authority to the one-car handling
            // screen, with the other flag set to false.
            VehIllegalHandleEntity entity = new VehIllegalHandleEntity();
            entity.setOther(false);
            entity.setHphm(plateNumber);
            entity.setHpzl(plateType);
            entity.setFzjg(issuingAuthority);
            Intent intent = new Intent(this, VehIllegalHandle4OneCarActivity.class);
            intent.putExtra("entity", entity);
            startActivity(intent);
        }
    }

    /**
     * Builds one full-size ImageView per photo URL. Each page's view is also the key object
     * returned to ViewPager.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        final MyIllegal4OneCar1IllegalDetailActivity activity = MyIllegal4OneCar1IllegalDetailActivity.this;
        List<ISurveilPictureEntity> photos;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public PhotoPagerAdapter(List<ISurveilPictureEntity> photos) {
            super();
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the ImageView itself as the
            // page key.
            return arg0 == arg1;
        }

        public View createPage(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(photos.get(position).getPic(), imageView);
            // The two -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the image fills the
            // pager in both width and height.
            container.addView(imageView, -1, -1);
            imageView.setOnClickListener(new ShowBigPicClickListener(this));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that createPage added, which keeps the container from piling
            // up off-screen pages.
            container.removeView((View) object);
        }
    }

    /**
     * Fetches the violation detail off the main thread. Its response is then applied to the photo
     * area in onSuccess or onFailure.
     */
    class SurveilDetailLoadTask extends BaseAsyncTask<String, Integer, ISurveilDetailResult> {
        final MyIllegal4OneCar1IllegalDetailActivity activity = MyIllegal4OneCar1IllegalDetailActivity.this;

        public SurveilDetailLoadTask(Context context) {
            super(context);
        }

        @Override
        protected ISurveilDetailResult runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return surveilService.getSurveilDetail(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<ISurveilDetailResult> response) {
            detailResult = response.getData();
            // 填充照片集合
            if (detailResult.getPhotos() == null || detailResult.getPhotos().size() == 0) {
                photoLayout.setVisibility(View.GONE);
                noDataImage.setVisibility(View.VISIBLE);
                picNumText.setVisibility(View.GONE);
                picNumText.setText("");
                photoLayout.setOnClickListener(new NoBigPicClickListener(this));

            } else {
                // Cleared first, so a repeated successful load replaces the photos instead of
                // appending duplicates.
                pictureList.clear();
                picNumText.setVisibility(View.VISIBLE);
                // The second plus is a unary plus on the int, so with 3 photos the counter starts
                // as "1/3".
                picNumText.setText("1/" + +detailResult.getPhotos().size());
                for (String s : detailResult.getPhotos()) {
                    ISurveilPictureEntity surveilPictureEntity = new SurveilPictureEntity();
                    surveilPictureEntity.setPic(s);
                    pictureList.add(surveilPictureEntity);
                }
                photoBean = new Bean(pictureList);
                // A fresh adapter is set over pictureList after the list is fully built, so the
                // pager starts at page 0, matching the "1/" counter.
                photoPager.setAdapter(new PhotoPagerAdapter(pictureList));
                photoLayout.setVisibility(View.VISIBLE);
                noDataImage.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onFailure(ResponseObject<ISurveilDetailResult> response) {
            // Overwrites the fine and points line that fillViews may have set, so the failure text
            // replaces it.
            fineText.setText(R.string.request_fail);
            // 处理错误
            if (FormUtils.isSessionExpiredCode(response.getCode())) {
                picNumText.setText("");
                // On an expired session, tapping the photo area shows the no-big-picture toast.
                photoLayout.setOnClickListener(new MissingBigPicClickListener(this));
            } else {
                ToastUtils.showToast(MyIllegal4OneCar1IllegalDetailActivity.this,
                        response.getMessage());
            }
        }

    }

    @Override
    public String getTitleText() {
        return "违法详情";
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Converts the 0-based page index to a 1-based counter; selecting index 2 of 5 photos shows
     * "3/5". Pages exist only after onSuccess found photos, so detailResult is set by then.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (detailResult.getPhotos().size() != 0) {
            picNumText.setText((arg0 + 1) + "/" + detailResult.getPhotos().size());
        }
    }

    boolean fromMyIllegal = false;

    /**
     * Opens ProtocolActivity for this plate with code "3001" and a title string. It passes
     * VehIllegalHandle4CheckboxActivity as the "class" extra; this activity itself stays open.
     */
    @Override
    public void onFinish() {
        Intent nextIntent = ProtocolActivity.createIntentWithPlate(false, issuingAuthority, plateNumber, plateType, "3001");
        nextIntent.setClass(this, ProtocolActivity.class).putExtra("title",
                getString(R.string.dzjkclywgz)).putExtra("class",
                VehIllegalHandle4CheckboxActivity.class);
        startActivity(nextIntent);

    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate, so it does not outlive the activity.
        unregisterReceiver(finishReceiver);
    }
}
