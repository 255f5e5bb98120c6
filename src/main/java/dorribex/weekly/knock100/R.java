package dorribex.weekly.knock100;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int grab=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ksoftbutton=0x7f020002;
        public static final int mitt=0x7f020003;
        public static final int scrshot2=0x7f020004;
        public static final int title=0x7f020005;
        public static final int title2=0x7f020006;
        public static final int tutorial1=0x7f020007;
        public static final int tutorial2=0x7f020008;
        public static final int tutorial3=0x7f020009;
    }
    public static final class id {
        public static final int AdView=0x7f080007;
        public static final int Button01=0x7f080010;
        public static final int QUIT=0x7f080006;
        public static final int RelativeLayout1=0x7f080000;
        public static final int START=0x7f080005;
        public static final int TableLayout1=0x7f080008;
        public static final int TextView01=0x7f08000d;
        public static final int clearbest=0x7f080004;
        public static final int hiscore=0x7f080003;
        public static final int howto=0x7f080002;
        public static final int imageView1=0x7f080001;
        public static final int imageView2=0x7f080018;
        public static final int imageView3=0x7f08001b;
        public static final int menu_settings=0x7f08001c;
        public static final int menubtn=0x7f080011;
        public static final int quitbtn=0x7f080012;
        public static final int retry=0x7f080013;
        public static final int scoretext=0x7f080016;
        public static final int tableRow1=0x7f08000a;
        public static final int tableRow2=0x7f08000c;
        public static final int textView1=0x7f080009;
        public static final int textView2=0x7f08000b;
        public static final int tvcatch=0x7f080014;
        public static final int tvrecord=0x7f08000f;
        public static final int tvscore=0x7f08000e;
        public static final int tvthrow=0x7f080015;
        public static final int tvtutorial1=0x7f080017;
        public static final int tvtutorial2=0x7f080019;
        public static final int tvtutorial3=0x7f08001a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int best=0x7f030001;
        public static final int menu=0x7f030002;
        public static final int menu2=0x7f030003;
        public static final int result=0x7f030004;
        public static final int score=0x7f030005;
        public static final int tutorial1=0x7f030006;
        public static final int tutorial2=0x7f030007;
        public static final int tutorial3=0x7f030008;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int ballthrow=0x7f040000;
        public static final int bound=0x7f040001;
        public static final int cat=0x7f040002;
        public static final int catcatch=0x7f040003;
        public static final int err=0x7f040004;
        public static final int hit=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int confirm=0x7f050002;
        public static final int confirmtitle=0x7f050003;
        public static final int menu_settings=0x7f050001;
        public static final int tutorial1=0x7f050004;
        public static final int tutorial2=0x7f050005;
        public static final int tutorial3=0x7f050006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
