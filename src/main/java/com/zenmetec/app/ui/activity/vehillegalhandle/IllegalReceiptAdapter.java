/*
 * Shows a list of SurveilOrderResult orders, one card each, with an accepted time, a status label
 * coloured by code, an action button chosen from the status, and one nested row per detail of the
 * order. getView binds the card header from the order and its first detail; addDetailRows then
 * rebuilds the nested rows for every detail on each bind. A single ReceiptClickListener, created
 * with this adapter, is attached to the action button, the decision-number texts, their arrows and
 * the status rows. Tags on those views (an Integer type, an int[] of type and position, or a
 * ReceiptTag) carry what the listener is told about each tap.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IllegalReceiptAdapter extends BaseAdapter {

    /**
     * These values are stored as tags on the action button so the shared click listener can tell
     * the actions apart; PAY_TYPE is sent inside an int[] together with the row position.
     */
    public static final int RETRY_TYPE = 11; //重新处理  -- 重新提交违法处理
    public static final int BANK_TYPE = 12;  //银行网点
    public static final int NOTICE_TYPE = 13;
    public static final int PAY_TYPE = 14;  //去缴款
    public static final int DETAIL_TYPE = 15;

    /**
     * Starts as an empty list so that getCount works before setReceipts is first called.
     */
    private List<SurveilOrderResult<SurveilOrderBean>> receipts = new ArrayList<SurveilOrderResult<SurveilOrderBean>>();
    Context context;

    /**
     * Pixel size of the 8dp divider margin, computed on first use; 0 means it has not been
     * computed yet.
     */
    private int detailMargin = 0;

    /**
     * Text colours are resolved once in the constructor, so getView does not look them up for
     * every row.
     */
    private int normalColor = 0;
    private int blueColor = 0;
    private int successColor = 0;
    private int errorColor = 0;

    /**
     * A single listener instance is shared by every clickable view in every row, and it is given
     * this adapter.
     */
    private View.OnClickListener detailClickListener = new ReceiptClickListener(this);

    View.OnClickListener itemClickListener;

    public IllegalReceiptAdapter(Context context) {
        this.context = context;
        normalColor = this.context.getResources().getColor(R.color.text_second_dark);
        blueColor = this.context.getResources().getColor(R.color.blue_button);
        successColor = Color.parseColor("#FFCC33");
        errorColor = Color.parseColor("#BD0000");
    }

    public void setReceipts(List<SurveilOrderResult<SurveilOrderBean>> receipts) {
        // A non-empty list is kept by reference, so changes the caller makes to it later appear
        // after the next notifyDataSetChanged. Null or empty input instead clears the list object
        // currently held, which may be one that a caller passed in earlier.
        if (receipts != null && receipts.size() >= 1) {
            this.receipts = receipts;
        } else {
            this.receipts.clear();
        }
        notifyDataSetChanged();
    }

    public List<SurveilOrderResult<SurveilOrderBean>> getReceipts() {
        return receipts;
    }

    @Override
    public int getCount() {
        return receipts.size();
    }

    @Override
    public Object getItem(int position) {
        return receipts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A ViewHolder is created only for newly inflated rows; bindViews also attaches the shared
        // listener to the action button once for each row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vehillegal_receipt_item, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SurveilOrderResult<SurveilOrderBean> item = receipts.get(position);
        List<SurveilOrderBean> details = item.getDetails();
        // Binding needs at least one detail, because the amount that decides the action button
        // comes from the first detail; an order without details skips every setter below.
        if (details != null && !details.isEmpty()) {
            ISurveilOrderBean bean = details.get(0);
            String slsj = item.getSlsj();
            holder.slsjText.setText(TextUtils.isEmpty(slsj) ? "" : slsj.trim());
            String ddzt = item.getDdzt();
            setStatusText(holder.stateText, ddzt);
            setActionButton(holder.actionText, ddzt, bean.getFkje(), position);
            addDetailRows(holder.detailLayout, details, slsj, item.getDdh());

            // The top bar is hidden on the first card and shown on all others. It is set both ways
            // because recycled rows can move between positions.
            if (position == 0) {
                holder.topBar.setVisibility(View.GONE);
            } else {
                holder.topBar.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private void setStatusText(TextView stateText, String ddzt) {
        // A null, blank or non-numeric status makes trim or parsing throw. The exception is caught
        // and the code stays 0, so such an order shows as 已取消 in normalColor.
        int ddztInt = 0;
        try {
            ddztInt = Integer.valueOf(ddzt.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A code outside 0 to 6 leaves the text empty and the colour 0, which is fully
        // transparent.
        int color = 0;
        String zt = "";
        switch (ddztInt) {
            case 0:
                zt = "已取消";
                color = normalColor;
                break;
            case 1:
                zt = "待缴款";
                color = errorColor;
                break;
            case 2:
                zt = "已缴款";
                color = blueColor;
                break;
            case 3:
                zt = "处理中";
                color = blueColor;
                break;
            // Codes 4 and 5 both show 处理成功, and codes 3 and 6 both show 处理中, so the label alone
            // cannot tell them apart.
            case 4:
            case 5:
                zt = "处理成功";
                color = successColor;
                break;
            case 6:
                zt = "处理中";
                color = blueColor;
                break;
        }
        stateText.setTextColor(color);
        stateText.setText(zt);
    }

    /**
     * Rebuilds the nested rows from scratch on every bind. The old children are removed, each
     * detail gets a freshly inflated row, and a divider is placed between consecutive rows.
     */
    private void addDetailRows(LinearLayout detailLayout, List<SurveilOrderBean> details, String slsj, String ddh) {
        if (details == null || details.size() < 1) {
            return;
        }
        // Removing the old rows first keeps a recycled card from piling up rows left from earlier
        // orders.
        if (detailLayout != null && detailLayout.getChildCount() > 0) {
            detailLayout.removeAllViews();
        }
        for (int i = 0; i < details.size(); i++) {
            SurveilOrderBean bean = details.get(i);
            View detailLayoutView = LayoutInflater.from(context).inflate(R.layout.vehillegal_receipt_item_content, null);
            detailLayout.addView(detailLayoutView);

            TextView jdsNumText = (TextView) detailLayoutView.findViewById(R.id.illegal_receipt_number);
            // The listener is attached even to rows that are disabled below; a disabled view does
            // not deliver the click.
            jdsNumText.setOnClickListener(detailClickListener);
            ImageView jdsDetailImageView = (ImageView) detailLayoutView.findViewById(R.id.illegal_receipt_number_img);
            jdsDetailImageView.setOnClickListener(detailClickListener);
            TextView cfdwText = (TextView) detailLayoutView.findViewById(R.id.illegal_receipt_cfdw);
            TextView cfsjText = (TextView) detailLayoutView.findViewById(R.id.illegal_receipt_cfsj);
            TextView fkText = (TextView) detailLayoutView.findViewById(R.id.illegal_receipt_fk);
            // The status row is set up only for gxzt 2; for any other value it keeps the
            // visibility the inflated layout gives it.
            if ("2".equals(bean.getGxzt())) {
                View statusProcessLayout = detailLayoutView.findViewById(R.id.illegal_receipt_status_ll);
                statusProcessLayout.setOnClickListener(detailClickListener);
                updateStatusView(statusProcessLayout, bean.getGxzt());
            }

            String num = bean.getJdsbh();
            String dw = bean.getCjjgmc();
            String sj = bean.getWfsj();
            // Empty or null amounts show as 0. For example, fkje 200, an empty znj and wfjfs 3
            // format as 200, 0 and 3.
            String fk = TextUtils.isEmpty(bean.getFkje()) ? "0" : bean.getFkje();
            String jf = TextUtils.isEmpty(bean.getWfjfs()) ? "0" : bean.getWfjfs();
            String znj = TextUtils.isEmpty(bean.getZnj()) ? "0" : bean.getZnj();

            jdsNumText.setText(TextUtils.isEmpty(num) ? "" : num);
            cfdwText.setText(TextUtils.isEmpty(dw) ? "" : dw);
            cfsjText.setText(TextUtils.isEmpty(sj) ? "" : sj);
            // The string resource is filled in the order fk, znj, jf and parsed as HTML, so its
            // placeholders must follow that order and may contain markup.
            fkText.setText(Html.fromHtml(context.getResources().getString(R.string.illegal_receipt_fk, fk, znj, jf)));
            // A row links to its decision details only when gxzt is 1 and ywlx is not 2. The
            // ReceiptTag carries the decision number and the order's ddh to the listener.
            if ("1".equals(bean.getGxzt()) && !"2".equals(bean.getYwlx())) {
                ReceiptTag receiptTag = new ReceiptTag();
                receiptTag.decisionNumber = bean.getJdsbh();
                receiptTag.orderNumber = ddh;
                jdsNumText.setTag(receiptTag);
                jdsNumText.setEnabled(true);

                jdsDetailImageView.setVisibility(View.VISIBLE);
                jdsDetailImageView.setTag(receiptTag);
                jdsDetailImageView.setEnabled(true);
            } else {
                // Otherwise both views are disabled and the arrow is hidden, so nothing in the row
                // opens the details.
                jdsNumText.setEnabled(false);
                jdsDetailImageView.setEnabled(false);
                jdsDetailImageView.setVisibility(View.GONE);
            }

            // Dividers go between rows and never after the last one: three details give dividers
            // after rows 0 and 1 only.
            if (i != details.size() - 1) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#e0e0e0"));
                // -1 is MATCH_PARENT width and 1 is a one-pixel height. LinearLayout supplies its
                // own LayoutParams type here, and the casts below rely on that.
                detailLayout.addView(divider, -1, 1);
                if (detailMargin == 0) {
                    detailMargin = ScreenUtils.dp2px(context, 8.0F);
                }
                ((LinearLayout.LayoutParams) divider.getLayoutParams()).topMargin = detailMargin;
                ((LinearLayout.LayoutParams) divider.getLayoutParams()).bottomMargin = detailMargin;
            }
        }

    }

    /**
     * Sets the label, colour and clickability of a detail's status row from gxzt. Everything
     * starts hidden and disabled. Only gxzt 2 makes the label and refresh icon visible and the row
     * clickable. Values 0 and 1 set text that stays hidden, and any other value hides the whole
     * row.
     */
    private void updateStatusView(View statusProcessLayout, String gxzt) {
        statusProcessLayout.setVisibility(View.VISIBLE);

        TextView statusText = (TextView) statusProcessLayout.findViewById(R.id.illegal_receipt_status);
        View refreshImage = statusProcessLayout.findViewById(R.id.illegal_receipt_status_icon);
        refreshImage.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        statusProcessLayout.setEnabled(false);
        if ("0".equals(gxzt)) {
            statusText.setText("受理中");
            statusText.setTextColor(blueColor);
        } else if ("1".equals(gxzt)) {
            statusText.setText("成功");
            statusText.setTextColor(successColor);
        } else if ("2".equals(gxzt)) {
            statusText.setText("异常");
            statusText.setTextColor(normalColor);

            statusText.setVisibility(View.VISIBLE);
            refreshImage.setVisibility(View.VISIBLE);
            statusProcessLayout.setEnabled(true);
        } else {
            statusProcessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the card's action from ddzt, compared as the untrimmed string. Code 0 offers 重新处理,
     * tagged RETRY_TYPE. Code 1 offers 马上缴款, tagged with PAY_TYPE and the row index. Code 5 offers
     * 银行网点, tagged BANK_TYPE, only when fkje is non-empty and not "0". Every other case hides the
     * button.
     */
    private void setActionButton(TextView actionText, String ddzt, String fkje, int index) {
        // Enabled state and visibility are reset first because a recycled button may have been
        // hidden for an earlier order.
        actionText.setEnabled(true);
        actionText.setVisibility(View.VISIBLE);
        if ("0".equals(ddzt)) {
            actionText.setText("重新处理");
            actionText.setTag(RETRY_TYPE);
            // The selected state is set to true for retry and bank and to false for pay, so each
            // case sets it explicitly.
            actionText.setSelected(true);
        } else if ("1".equals(ddzt)) {
            actionText.setText("马上缴款");
            actionText.setTag(new int[]{PAY_TYPE, index});
            actionText.setSelected(false);
        } else if ("5".equals(ddzt)) {
            // For example, fkje 200 shows the bank button, while an empty fkje or "0" hides it.
            if (!TextUtils.isEmpty(fkje) && !"0".equals(fkje)) {
                actionText.setText("银行网点");
                actionText.setTag(BANK_TYPE);
                actionText.setSelected(true);
            } else {
                actionText.setVisibility(View.GONE);
            }
        } else {
            actionText.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the card-level views once for each inflated row and wires the action button to the
     * shared listener, so recycled rows keep that listener.
     */
    private void bindViews(ViewHolder holder, View convertView) {
        holder.slsjText = (TextView) convertView.findViewById(R.id.illegal_receipt_slsj);
        holder.stateText = (TextView) convertView.findViewById(R.id.illegal_receipt_state);
        holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.vehillegal_receipt_content);
        holder.topBar = convertView.findViewById(R.id.illegal_receipt_topbg);
        holder.actionText = (TextView) convertView.findViewById(R.id.vehillegal_receipt_btn);
        holder.actionText.setOnClickListener(detailClickListener);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Per-row cache of the card's views, stored as the row view's tag.
     */
    class ViewHolder {
        TextView actionText;
        TextView slsjText;
        TextView stateText;
        LinearLayout detailLayout;
        View topBar;
    }

    /**
     * Tag set on a detail row's number text and arrow; it carries the decision number and the
     * order's ddh for the click listener.
     */
    class ReceiptTag {
        String orderNumber;
        String decisionNumber;
    }
}
