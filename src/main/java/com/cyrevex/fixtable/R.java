package com.cyrevex.fixtable;

public final class R {
    public static final class string {
        public static final int app_name=0x7f0d001f;
        public static final int dpf_state_booking=0x7f0d004b;
        public static final int dpf_state_bookinged=0x7f0d004c;
        public static final int dpf_header_time=0x7f0d004a;

        private string() {}
    }
    public static final class layout {
        public static final int activity_item=0x7f09001e;

        public static final int main=0x7f090034;

        private layout() {}
    }
    public static final class id {
        public static final int sc_data=0x7f0700e9;
        public static final int sc_title=0x7f0700ea;
        public static final int txt_view=0x7f07014a;
        public static final int txt_time=0x7f070149;
        public static final int ll_left=0x7f070099;
        public static final int ll_data=0x7f070096;

        private id() {}
    }
    public static final class drawable {
        public static final int border_dfp_content_gray=0x7f060085;
        public static final int border_dfg_layer=0x7f060082;
        public static final int border_dfp_time=0x7f060086;
        public static final int border_dfg_layer_gray=0x7f060083;
        public static final int border_dfp_content=0x7f060084;
        public static final int border_dfp_title=0x7f060087;
        public static final int table_name_cell_gray_bg=0x7f060210;
        public static final int table_name_cell_white_bg=0x7f060211;

        private drawable() {}
    }
    public static final class dimen {
        public static final int dpf_cell_height=0x7f050056;
        public static final int dp_40=0x7f050055;
        public static final int text_font_normal=0x7f05007a;

        private dimen() {}
    }
    public static final class color {
        public static final int text_content_black = 0x7f040080;
        public static final int color_white =0x7f04002d;
        public static final int completevalue_color =0x7f040039;
        public static final int dpf_gray_bg =0x7f04003e;
        public static final int dpf_timerow_bg =0x7f04003f;
        public static final int dpf_title_bg = 0x7f040040;

        private color() {}
    }
    private R() {}
}
