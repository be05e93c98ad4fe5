package com.zenmetec.app.manager;

public final class R {

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int button_common_cancle = 2131165195;
        public static final int button_common_confirm = 2131165196;
        public static final int button_more = 2131165198;
        public static final int button_reset = 2131165197;
        public static final int comm_internal_error = 2131165191;
        public static final int comm_progress_task_network_err = 2131165192;
        public static final int common_error_network = 2131165194;
        public static final int common_error_title = 2131165193;
        public static final int day_picker_description = 2131165206;
        public static final int deleted_key = 2131165211;
        public static final int done_label = 2131165201;
        public static final int err_jsonexception = 2131165214;
        public static final int err_networkexception = 2131165213;
        public static final int err_serviceexception = 2131165212;
        public static final int hour_picker_description = 2131165202;
        public static final int minute_picker_description = 2131165203;
        public static final int sans_serif = 2131165199;
        public static final int select_day = 2131165208;
        public static final int select_hours = 2131165204;
        public static final int select_minutes = 2131165205;
        public static final int select_year = 2131165209;
        public static final int year_picker_description = 2131165207;
        public static final int day_of_week_label_typeface = 2131165200;
        public static final int item_is_selected = 2131165210;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837738;
    }
    
    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }
}
