/*
 * Shows an exam fee payment ticket passed in as the serializable "entity" extra, which
 * ExamPaymentFragment sends after fetching it. onCreate binds the views in initViews before
 * fillTicket writes into them. Each non-null fee detail gets a table row with its item, its amount
 * and a QR image decoded from Base64. Rows whose image decodes become clickable and carry the
 * bitmap as their tag for ExamFeeImageClickListener. A separate ticket-level QR image is shown at
 * the top.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmetec.app.communication.base64.Base64Utils;
import com.zenmetec.app.services.entity.examfee.DrvFeeTicket;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.QrCodeImageDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 查看考试费用支付凭证
 */
public class ExamPaymentTicketActivity extends ActionBarActivity{

	private TextView idCardText, nameText;//证件号码，姓名
	private TextView orderNoText;//订单号
	private TextView totalText;//费用总计
	private TableLayout detailTable;
	private ImageView qrCodeImage;//二维码
	QrCodeImageDialog progressDialog;
	
	private DrvFeeTicket ticket; 
	private View.OnClickListener rowClickListener = new ExamFeeImageClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_payment_ticket);
		//获得考试费用缴纳成功后返回的票据信息
		ticket = (DrvFeeTicket)getIntent().getSerializableExtra("entity");
		initViews();
		fillTicket();
	}

	
	private void fillTicket(){
		// With no ticket, the fields keep their layout defaults.
		if(ticket != null){
			idCardText.setText(ticket.getSfzmhm());
			nameText.setText(ticket.getXm());
			orderNoText.setText(ticket.getZfddh());
			totalText.setText(ticket.getZje()+"元");
			if(ticket.getDetails() != null){
				for(DrvFeeTicket.ExamFee fee : ticket.getDetails()){
					if(fee != null){
						TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.exam_payment_ticket_table_row, null);
						TextView feeItemText = (TextView)row.findViewById(R.id.kmmc_textView);
						TextView feeText = (TextView)row.findViewById(R.id.je_textView);
						// The row's own image view, which shadows the qrCodeImage field used for
						// the ticket-level code below.
						ImageView qrCodeImage = (ImageView)row.findViewById(R.id.qrcode_imageView);
						feeItemText.setText(fee.getSfxmmc());
						feeText.setText(fee.getJe());
						//单项费用二维码显示
						try{
							byte[] bitmapArray = Base64Utils.decode(fee.getQrcode(), 0);
							Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
							// decodeByteArray returns null when the bytes are not an image, which
							// leaves the row with no image and no click; decoding errors end in
							// the catch with the same result.
							if(bitmap != null){
								qrCodeImage.setImageBitmap(bitmap);
								row.setTag(bitmap);
								row.setOnClickListener(rowClickListener);
							}
						}catch(Exception e){
							
						}
						detailTable.addView(row);
					}
				}
			}
			//考试费二维码
			if(!StringUtils.isEmpty(ticket.getQrcode())){
				byte[] bitmapArray = Base64Utils.decode(ticket.getQrcode(), 0);
				qrCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
			}
			
		}
		
	}
	
	
	
	private void initViews(){
		idCardText = (TextView) findViewById(R.id.sfzmhm_textView);
		nameText = (TextView)findViewById(R.id.xm_textView);
		orderNoText = (TextView)findViewById(R.id.zfddh_textView);
		totalText = (TextView)findViewById(R.id.zje_textView);
		detailTable = (TableLayout)findViewById(R.id.tableLayout);
		qrCodeImage = (ImageView)findViewById(R.id.qrcode_imageView);
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	public String getTitleText() {
		return "考试费缴纳";
	}

}
