package com.example.library_common_oversea_res;

public final class R {
	public static final class anim {
		public static final int kkk_common_fade_in_center = 2130968576;
		public static final int kkk_common_fade_out_center = 2130968577;
	}

	public static final class drawable {
		public static final int kkk_common_arrow_go = 2130837612;
		public static final int kkk_common_arrow_return = 2130837613;
		public static final int kkk_common_close = 2130837614;
		public static final int kkk_common_dialog_custom_bg = 2130837615;
		public static final int kkk_common_loading = 2130837616;
		public static final int kkk_common_progressbar_circle = 2130837617;
		public static final int kkk_common_text_selector = 2130837618;
	}

	public static final class id {
		public static final int kkk_dialog_action = 2131361898;
		public static final int kkk_dialog_action_cancle = 2131361900;
		public static final int kkk_dialog_action_line = 2131361899;
		public static final int kkk_dialog_action_rl = 2131361897;
		public static final int kkk_dialog_content = 2131361896;
		public static final int kkk_dialog_title = 2131361894;
		public static final int kkk_dialog_title_line = 2131361895;
		public static final int kkk_exit_cancel = 2131361884;
		public static final int kkk_exit_ok = 2131361883;
		public static final int kkk_header_title = 2131361893;
		public static final int kkk_loading_prompt = 2131361886;
		public static final int kkk_notice_action = 2131361890;
		public static final int kkk_notice_close = 2131361887;
		public static final int kkk_notice_content = 2131361889;
		public static final int kkk_notice_detail = 2131361891;
		public static final int kkk_notice_title = 2131361888;
		public static final int kkk_progress_bar = 2131361885;
		public static final int kkk_return = 2131361892;
		public static final int kkk_webview = 2131361901;
	}

	public static final class layout {
		public static final int kkk_common_dialog_exit = 2130903052;
		public static final int kkk_common_loading = 2130903053;
		public static final int kkk_common_notice = 2130903054;
		public static final int kkk_common_page_header = 2130903055;
		public static final int kkk_common_tips = 2130903056;
		public static final int kkk_common_webview_page = 2130903057;
	}

	public static final class string {
		public static final int kkk_common_charge_get_info = 2131296398;
		public static final int kkk_common_charge_get_info_error = 2131296399;
		public static final int kkk_common_contact_info = 2131296400;
		public static final int kkk_common_dialog_cancel = 2131296403;
		public static final int kkk_common_dialog_ok = 2131296402;
		public static final int kkk_common_dialog_tips = 2131296401;
		public static final int kkk_common_exit_cancel = 2131296410;
		public static final int kkk_common_exit_ok = 2131296409;
		public static final int kkk_common_exit_title = 2131296408;
		public static final int kkk_common_init_failure = 2131296397;
		public static final int kkk_common_login_failure = 2131296407;
		public static final int kkk_common_login_success = 2131296406;
		public static final int kkk_common_support_way = 2131296404;
		public static final int kkk_common_verify_login_info = 2131296405;
		public static final int kkk_exit_cancel = 2131296413;
		public static final int kkk_exit_ok = 2131296412;
		public static final int kkk_exit_title = 2131296411;
	}

	public static final class style {
		public static final int KKKDialog = 2131230766;
		public static final int KKKDialogAnim = 2131230767;
		public static final int KKKProgressCircle = 2131230768;
	}
}
