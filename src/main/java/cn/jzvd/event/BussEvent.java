/*
 * Carries one event as an int state code plus an optional payload object. The codes are shared as
 * static int fields.
 */
package cn.jzvd.event;

public class BussEvent {

    private Object message;
    private int state;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }



    /**
     * Each code has its own value from 1 to 34, with 16 and 17 unused, so a receiver can pick its
     * case from getState.
     */
    public static int USER_INFO_REFUSH=1, MYCOLLECTIONFRAGMENT=2, Will_Pay=3,After_Pay=4,After_Comment=5 ,Exit_Login=6,Choose_Channel=7,Choose_User=8,
            Pay_Fail=9,Pay_Canale=10,Pay_Nomechine=11,Add_Address=12,Modify_msg=13,Video_Start=14,Video_Pause=15,Activity_Close=18,OPEN_MUSIC=19,SHOP_SHOW=20,Circle_Zan_Ok=21,VOTE_COUNT=22,
            SIGN_CLOSE=23,YINYUE_OPTION=24,YINYUE_OPEN=25,HOMEPAGE_REFRESH=26,SET_MUSIC=27,UPDATE_SHOP=28,SHOP_REFRESH=29,COMMENT_REFRESH=30,HOME_BANNER=31,NOTIFY_TIXING=32,JINGHUA_BANNER=33,JINGHUA_FIRST=34;









    /**
     * Only the state is set here; message stays null until setMessage is called.
     */
    public BussEvent(int state) {
        this.state = state;
    }

}
