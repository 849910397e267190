package com.welromex.electrician;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static int file_paths = 0x7f100000;
        public static int quickref_widget_info = 0x7f100001;
    }

    public static final class layout {
        private layout() {}

        public static int quickref_widget_preview = 0x7f0a0258;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f060025;
        public static int ic_launcher_foreground = 0x7f060026;
    }

    public static final class color {
        private color() {}

        public static int amber = 0x7f040000;
        public static int ic_bg = 0x7f04002d;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0d0001;
        public static int widget_desc = 0x7f0d005a;
        public static int ai_endpoint = 0x7f0d005b;
    }

    public static final class style {
        private style() {}

        public static int Theme_MasterElectrician = 0x7f0e002a;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0b0000;
        public static int ic_launcher_round = 0x7f0b0001;
    }
}
