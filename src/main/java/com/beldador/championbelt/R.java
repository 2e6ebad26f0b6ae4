package com.beldador.championbelt;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int listNames=0x7f060000;
        public static final int listValues=0x7f060001;
        public static final int imageValues=0x7f060002;
        public static final int cimerImageNames=0x7f060003;
        public static final int cimerImageValues=0x7f060004;
        public static final int cimerImages=0x7f060005;
        public static final int lineNumbers=0x7f060006;
        public static final int innerTypesNames=0x7f060007;
        public static final int innerTypes=0x7f060008;
        public static final int innerimages=0x7f060009;
        public static final int innerTypesColorNames=0x7f06000a;
        public static final int innerTypesColors=0x7f06000b;
        public static final int innerTypesColorsimages=0x7f06000c;
        public static final int ballTypesNames=0x7f06000d;
        public static final int ballTypes=0x7f06000e;
        public static final int ballimages=0x7f06000f;
        public static final int crestSizesNames=0x7f060010;
        public static final int crestSizes=0x7f060011;
    }
    public static final class attr {
        public static final int entryImages=0x7f010000;
        public static final int icon=0x7f010001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bg1=0x7f020002;
        public static final int bg2=0x7f020003;
        public static final int bg3=0x7f020004;
        public static final int bg4=0x7f020005;
        public static final int bg5=0x7f020006;
        public static final int blue=0x7f020007;
        public static final int champianbelt=0x7f020008;
        public static final int cimer=0x7f020009;
        public static final int cimer1=0x7f02000a;
        public static final int cimer2=0x7f02000b;
        public static final int cimer3=0x7f02000c;
        public static final int cimer4=0x7f02000d;
        public static final int csik0=0x7f02000e;
        public static final int csik1=0x7f02000f;
        public static final int csik2=0x7f020010;
        public static final int csik3=0x7f020011;
        public static final int font1=0x7f020012;
        public static final int green=0x7f020013;
        public static final int ground5=0x7f020014;
        public static final int ground51=0x7f020015;
        public static final int ground52=0x7f020016;
        public static final int ground53=0x7f020017;
        public static final int ground54=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int iconpref=0x7f02001a;
        public static final int linkback=0x7f02001b;
        public static final int particle=0x7f02001c;
        public static final int red=0x7f02001d;
        public static final int ring0=0x7f02001e;
        public static final int ring0icon=0x7f02001f;
        public static final int ring1=0x7f020020;
        public static final int ring1icon=0x7f020021;
        public static final int ring2=0x7f020022;
        public static final int ring2icon=0x7f020023;
        public static final int ring3=0x7f020024;
        public static final int ring3icon=0x7f020025;
        public static final int smoke_particle=0x7f020026;
        public static final int sreh=0x7f020027;
        public static final int undertaker=0x7f020028;
        public static final int white=0x7f020029;
        public static final int wwebelt=0x7f02002a;
    }
    public static final class id {
        public static final int image=0x7f080000;
        public static final int name=0x7f080001;
        public static final int category=0x7f080002;
        public static final int marketlink=0x7f080003;
        public static final int check=0x7f080004;
        public static final int main_layout=0x7f080005;
        public static final int layout=0x7f080006;
        public static final int txtHeader=0x7f080007;
        public static final int layout1=0x7f080008;
        public static final int parsinglist=0x7f080009;
        public static final int title=0x7f08000a;
        public static final int summary=0x7f08000b;
        public static final int icon=0x7f08000c;
    }
    public static final class layout {
        public static final int layout_list=0x7f030000;
        public static final int listitem=0x7f030001;
        public static final int main=0x7f030002;
        public static final int newlistview=0x7f030003;
        public static final int preference_icon=0x7f030004;
    }
    public static final class raw {
        public static final int user=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int desc=0x7f070001;
        public static final int settings=0x7f070002;
        public static final int AdMogo_USER_ID2=0x7f070003;
    }
    public static final class styleable {
        public static final int IconPreferenceScreen_icon = 0;
        public static final int ImageListPreference_entryImages = 0;
        public static final int[] IconPreferenceScreen={
            0x7f010001
        };
        public static final int[] ImageListPreference={
            0x7f010000
        };
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
