package com.zenmetec.app.common;

/**
 * 资源文件
 */
public final class R {

	/**
	 * 字符串
	 */
	public static final class string {

		public final static int app_name = 0x7f070000;
		
		public final static int comm_internal_error = 0x7f070007;
		
		public final static int comm_progress_task_network_err = 0x7f070008;
		
		public final static int common_error_title = 0x7f070009;
		
		public final static int common_error_network = 0x7f07000a;
		
		public final static int button_common_cancle = 0x7f07000b;
		
		public final static int button_common_confirm = 0x7f07000c;
		
		public final static int button_reset = 0x7f07000d;
		
		public final static int button_more = 0x7f07000e;
		
		public final static int day_of_week_label_typeface = 0x7f070010;
		
		public final static int sans_serif = 0x7f07000f;
		
		public final static int done_label = 0x7f070011;
		
		public final static int hour_picker_description = 0x7f070012;
		
		public final static int minute_picker_description = 0x7f070013;
		
		public final static int day_picker_description = 0x7f070016;
		
		public final static int year_picker_description = 0x7f070017;
		
		public final static int select_year = 0x7f070019;
		
		public final static int select_hours = 0x7f070014;
		
		public final static int select_minutes = 0x7f070015;
		
		public final static int select_day = 0x7f070018;
		
		public final static int item_is_selected = 0x7f07001a;
		
		public final static int deleted_key = 0x7f07001b;

	}

}
