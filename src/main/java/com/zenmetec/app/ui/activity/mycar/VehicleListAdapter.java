/*
 * Binds each vehicle to a recycled list row: plate text and colours by plate type, inspection and
 * scrap tags, the validity date, and wrapped status tags. Inspection and scrap levels come from
 * the vehicle's service messages. Each row's arrow visibility decides whether a click listener is
 * attached. It also fills MyCarActivity's width fields, and it must set availableWidth before
 * calling fillStatusLayout, which reads it.
 */
package com.zenmetec.app.ui.activity.mycar;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IServiceMessage;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class VehicleListAdapter extends ListBaseAdapter<IAppIndexVehs> {

    /**
     * Typed as MyCarActivity because the adapter reads and writes its vehicles list and width
     * fields and creates its inner view holder.
     */
    final MyCarActivity activity;
    VehicleListAdapter(MyCarActivity activity,Context context, List<IAppIndexVehs> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        MyCarActivity.VehicleViewHolder holder = null;
        // ViewHolder pattern: views are looked up once per inflated row and reused through the
        // tag, so every field set below must be reset on each call, since a recycled row keeps its
        // last values.
        if (convertView == null) {
            // VehicleViewHolder is an inner class, so it needs the activity instance to be
            // created.
            holder = activity.new VehicleViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.my_car_listview_item, null);
            holder.plateText = (TextView) convertView.findViewById(R.id.my_car_hphm_tv);
            holder.brandText = (TextView) convertView.findViewById(R.id.my_car_pinpai_tv);
            holder.typeText = (TextView) convertView.findViewById(R.id.my_car_hpzl_tv);
            holder.inspectionStatusText = (MyTextView)convertView.findViewById(R.id.my_car_jianyan_zhuangtai_tv);
            holder.inspectionArrow = (ImageView)convertView.findViewById(R.id.my_car_jianyan_goright_iv);
            holder.insuranceLayout = (LinearLayout)convertView.findViewById(R.id.my_car_listview_cheliangbaofei_layout);
            holder.scrapStatusText = (MyTextView)convertView.findViewById(R.id.my_car_baofei_zhuangtai_tv);
            holder.scrapArrow = (ImageView)convertView.findViewById(R.id.my_car_baofei_goright_iv);
            holder.item1Layout = (RelativeLayout) convertView.findViewById(R.id.my_car_listview_item_1_layout);
            holder.item2Layout = (RelativeLayout)convertView.findViewById(R.id.my_car_listview_item_2_layout);
            holder.validityText = (TextView) convertView.findViewById(R.id.my_car_jyyxqz_tv);
            holder.insuranceLine = convertView.findViewById(R.id.my_car_listview_cheliangbaofei_layout_line);
            holder.item1Line = convertView.findViewById(R.id.my_car_listview_item_1_layout_line);
            holder.jdcztLayout = (LinearLayout) convertView.findViewById(R.id.my_car_jdczt_ll);
            holder.jdcztText = (TextView) convertView.findViewById(R.id.my_car_jdczt_tv_);
            convertView.setTag(holder);
        } else {
            holder = (MyCarActivity.VehicleViewHolder) convertView.getTag();
        }
        int jianyanlevel = 0;
        int baofeilevel = 0;
        // Reads from the activity's list by position, so that list must hold at least as many
        // items as the adapter reports.
        IAppIndexVehs iAppIndexVehs = this.activity.vehicles.get(position);
        holder.plateText.setText(iAppIndexVehs.getHphm());
        holder.plateText.setBackgroundResource(
                StatusUtils.getStatusIcon(iAppIndexVehs.getHpzl()));
        holder.plateText.setTextColor(this.activity.getResources().getColor(
                StatusUtils.getStatusColor(iAppIndexVehs.getHpzl())));
        // Levels stay 0 unless the vehicle has pending or overdue items. In that case, message
        // type 1002 sets the inspection level and 1007 the scrap level from getYwzt, which must
        // parse as an integer; if a type appears more than once, the last message wins.
        if (iAppIndexVehs.getDbsl() != 0 || iAppIndexVehs.getYqsl() != 0) {
            List<IServiceMessage> list = (List<IServiceMessage>) iAppIndexVehs.getServiceMessage();
            for (IServiceMessage message : list) {
                if (message.getYwlx().equals("1002")) {
                    jianyanlevel = Integer.valueOf(message.getYwzt());
                }
                if (message.getYwlx().equals("1007"))
                {
                    baofeilevel = Integer.valueOf(message.getYwzt());
                }
            }
        }
        AppUserContext.isLocalVehicle(
                iAppIndexVehs.getHpzl(), iAppIndexVehs.getHphm());
        // The scrap row shows for plate types where canScrap holds, and otherwise only when the
        // scrap level is non-zero.
        if (StatusUtils.canScrap(iAppIndexVehs.getHpzl())) {
            holder.insuranceLayout.setVisibility(View.VISIBLE);
            holder.insuranceLine.setVisibility(View.VISIBLE);
        } else {
            if (baofeilevel == 0) {
                holder.insuranceLayout.setVisibility(View.GONE);
                holder.insuranceLine.setVisibility(View.GONE);
            } else {
                holder.insuranceLayout.setVisibility(View.VISIBLE);
                holder.insuranceLine.setVisibility(View.VISIBLE);
            }
        }
        holder.item1Layout.setVisibility(View.VISIBLE);
        holder.item1Line.setVisibility(View.VISIBLE);

        // Level 0 shows 正常 on corners_green_bg with no arrow; levels 2 and 1 show their own text
        // on the red or orange background with the arrow visible. Any other level leaves the
        // recycled row's tag and arrow as they were.
        if (jianyanlevel == 0) {
            holder.inspectionStatusText.setBackgroundResource(R.drawable.corners_green_bg);
            holder.inspectionStatusText.setText("正常");
            holder.inspectionArrow.setVisibility(View.INVISIBLE);
        } else if (2 == jianyanlevel) {
            holder.inspectionStatusText.setBackgroundResource(R.drawable.corners_red_bg);
            holder.inspectionStatusText.setText("逾期");
            holder.inspectionArrow.setVisibility(View.VISIBLE);
        } else if (1 == jianyanlevel) {
            holder.inspectionStatusText.setBackgroundResource(R.drawable.corners_orage_bg);
            holder.inspectionStatusText.setText("待办");
            holder.inspectionArrow.setVisibility(View.VISIBLE);
        }

        // An owner value of "2" hides the arrow, which also turns off the click handler below.
        if("2".equals(iAppIndexVehs.getOwner())){
            holder.inspectionArrow.setVisibility(View.INVISIBLE);
        }
        if (baofeilevel == 0) {
            holder.scrapStatusText.setBackgroundResource(R.drawable.corners_green_bg);
            holder.scrapStatusText.setText("正常");
            holder.scrapArrow.setVisibility(View.INVISIBLE);
        } else if (2 == baofeilevel) {
            holder.scrapStatusText.setBackgroundResource(R.drawable.corners_red_bg);
            holder.scrapStatusText.setText("逾期");
            holder.scrapArrow.setVisibility(View.VISIBLE);
        } else if (1 == baofeilevel) {
            holder.scrapStatusText.setBackgroundResource(R.drawable.corners_orage_bg);
            holder.scrapStatusText.setText("待办");
            holder.scrapArrow.setVisibility(View.VISIBLE);
        }

        if("2".equals(iAppIndexVehs.getOwner())){
            holder.scrapArrow.setVisibility(View.INVISIBLE);
        }
        // Arrow visibility decides clickability, and the listener is cleared otherwise so that a
        // recycled row does not keep another vehicle's handler.
        if (holder.inspectionArrow.getVisibility() == View.VISIBLE) {
            holder.item1Layout.setOnClickListener(new InspectionClickListener(this,jianyanlevel,iAppIndexVehs));
        } else {
            holder.item1Layout.setOnClickListener(null);
        }
        if (holder.scrapArrow.getVisibility() == View.VISIBLE) {
            holder.item2Layout.setOnClickListener(new ScrapClickListener(this,baofeilevel,iAppIndexVehs));
        } else {
            holder.item2Layout.setOnClickListener(null);
        }
        String yxqz = iAppIndexVehs.getYxqz();
        // Keeps only the text before the first space, dropping anything after it; a null value is
        // set as is.
        if (yxqz != null  && yxqz.contains(" ")) {
            yxqz = yxqz.split(" ")[0] ;
        }
        holder.validityText.setText(yxqz);
        TextPaint textPaint = holder.jdcztText.getPaint();
        if (this.activity.jdcztWidth < 1) {
            String jdczt = this.activity.getString(R.string.jdczt);
            this.activity.jdcztWidth = Layout.getDesiredWidth(jdczt, 0, jdczt.length()-1, textPaint);
        }
        if (this.activity.screenWidth < 1) {
            WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            this.activity.screenWidth = wm.getDefaultDisplay().getWidth();
        }
        // Before the status area has been laid out its width is 0, so an estimate is used instead.
        // For example, with a 1080 px screen and icon, spacing, padding, margin and label widths
        // of 72, 15, 36, 48 and 150 px, the estimate is 1080 − 72 − 15 − 36 − 48 − 150 − 100 = 659
        // px.
        if (holder.jdcztLayout.getWidth() < 1) {
            this.activity.availableWidth = this.activity.screenWidth - this.activity.iconWidth - this.activity.iconSpacing - this.activity.paddingWidth - this.activity.marginWidth - this.activity.jdcztWidth - 100 ;
        } else {
            this.activity.availableWidth = holder.jdcztLayout.getWidth();
        }

        // Must come after availableWidth is set, since splitStatusRows reads it for this row's
        // tags.
        this.activity.fillStatusLayout(iAppIndexVehs.getZtStr(), holder.jdcztLayout);
        return convertView;
    }
}
