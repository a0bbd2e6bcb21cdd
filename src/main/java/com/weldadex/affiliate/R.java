package com.weldadex.affiliate;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 0x7f050019;
        public static int bg = 0x7f050022;
        public static int bg_card = 0x7f050023;
        public static int bg_elevated = 0x7f050024;
        public static int green = 0x7f050061;
        public static int ic_launcher_background = 0x7f050064;
        public static int orange = 0x7f0502f5;
        public static int stroke = 0x7f050304;
        public static int text_on_badge = 0x7f05030b;
        public static int text_primary = 0x7f05030c;
        public static int text_secondary = 0x7f05030d;
        private color() {}
    }
    public static final class drawable {
        public static int bg_badge_green = 0x7f070079;
        public static int bg_badge_orange = 0x7f07007a;
        public static int bg_logo = 0x7f07007b;
        public static int bg_search = 0x7f07007c;
        public static int bg_stake = 0x7f07007d;
        public static int ic_back = 0x7f07008c;
        public static int ic_blocked = 0x7f07008d;
        public static int ic_game_placeholder = 0x7f070096;
        public static int ic_launcher_foreground = 0x7f070098;
        public static int ic_search = 0x7f0700a0;
        public static int logo_1xbet = 0x7f0700a3;
        public static int logo_melbet = 0x7f0700a4;
        public static int logo_stake = 0x7f0700a5;
        private drawable() {}
    }
    public static final class id {
        public static int btnRetry = 0x7f080062;
        public static int chipGroup = 0x7f080072;
        public static int errorOverlay = 0x7f0800b6;
        public static int etSearch = 0x7f0800b8;
        public static int ivLogo = 0x7f0800eb;
        public static int ivSplashLogo = 0x7f0800ec;
        public static int loadingOverlay = 0x7f0800f9;
        public static int popupContainer = 0x7f080169;
        public static int progress = 0x7f08016d;
        public static int rvGames = 0x7f08017b;
        public static int scrollChips = 0x7f080182;
        public static int splashProgress = 0x7f0801a5;
        public static int swipeRefresh = 0x7f0801bb;
        public static int toolbar = 0x7f0801df;
        public static int tvBonus = 0x7f0801ee;
        public static int tvCategory = 0x7f0801ef;
        public static int tvEmpty = 0x7f0801f0;
        public static int tvErrorCode = 0x7f0801f1;
        public static int tvErrorMessage = 0x7f0801f2;
        public static int tvName = 0x7f0801f3;
        public static int tvStatus = 0x7f0801f4;
        public static int webView = 0x7f080203;
        private id() {}
    }
    public static final class layout {
        public static int activity_game_web = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int item_game = 0x7f0b0030;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        private mipmap() {}
    }
    public static final class string {
        public static int action_logout = 0x7f0f001b;
        public static int action_mark_logged_in = 0x7f0f001c;
        public static int action_open_register = 0x7f0f001d;
        public static int action_retry = 0x7f0f001e;
        public static int app_name = 0x7f0f0020;
        public static int cancel = 0x7f0f002f;
        public static int error_no_internet = 0x7f0f0036;
        public static int error_title = 0x7f0f0037;
        public static int error_vpn = 0x7f0f0038;
        public static int loading = 0x7f0f003f;
        public static int nothing_found = 0x7f0f00a4;
        public static int search_hint = 0x7f0f00aa;
        public static int status_logged_in = 0x7f0f00b2;
        public static int status_register = 0x7f0f00b3;
        private string() {}
    }
    public static final class style {
        public static int Theme_WeldaDex = 0x7f100227;
        public static int Widget_WeldaDex_Chip = 0x7f10033d;
        private style() {}
    }
}
