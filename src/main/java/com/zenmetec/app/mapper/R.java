package com.zenmetec.app.mapper;

public final class R {
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int button_common_cancle=0x7f07000b;
        public static final int button_common_confirm=0x7f07000c;
        public static final int button_more=0x7f07000e;
        public static final int button_reset=0x7f07000d;
        public static final int comm_internal_error=0x7f070007;
        public static final int comm_progress_task_network_err=0x7f070008;
        public static final int common_error_network=0x7f07000a;
        public static final int common_error_title=0x7f070009;
        public static final int day_of_week_label_typeface=0x7f070010;
        public static final int day_picker_description=0x7f070016;
        public static final int deleted_key=0x7f07001b;
        public static final int done_label=0x7f070011;
        public static final int err_jsonexception=0x7f07001e;
        public static final int err_networkexception=0x7f07001d;
        public static final int err_serviceexception=0x7f07001c;
        public static final int hour_picker_description=0x7f070012;
        public static final int item_is_selected=0x7f07001a;
        public static final int minute_picker_description=0x7f070013;
        public static final int sans_serif=0x7f07000f;
        public static final int select_day=0x7f070018;
        public static final int select_hours=0x7f070014;
        public static final int select_minutes=0x7f070015;
        public static final int select_year=0x7f070019;
        public static final int year_picker_description=0x7f070017;
    }

}
