/*
 * Carries a single int code; state is fixed at construction and has no setter.
 */
package com.belvotia.event;

/**
 * 应用内的EventBus事件，state区分事件类型。
 */
public class BussEvent {

    private int state;

    public BussEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Codes run from 1 to 34 with no gaps, and the constructor does not check the range.
     * Add_Address, UPDATE_ADDRESS and Update_Address are separate values (2, 30 and 33), so a
     * subscriber must compare getState() against the exact constant that was posted.
     */
    public static final int Activity_Close = 1, Add_Address = 2, After_Pay = 3, CHONGZHI_OK = 4,
            Cancle_Order = 5, Cancle_nopay_Order = 6, Create_Manhua_Ok = 7, DATE_UPDATE = 8,
            DEL_ALL_ORDER = 9, DEL_ORDER = 10, DOWN_IMG_STOP = 11, GET_ALL_SHOP = 12, GET_SHOP = 13,
            GOTO_FIRST = 14, GOTO_SHOP = 15, HOME_HOT_REFRESH = 16, Hualang_Close = 17, MSG_COUNT = 18,
            MSG_NOW_COUNT = 19, Make_Order = 20, Modify_OrderAddress = 21, Modify_msg = 22,
            Order_Close = 23, Personal_Close = 24, RETURN_WULIU_ADD = 25, SHOP_DETAIL_REFRESH = 26,
            SIGN_CLOSE = 27, Shop_Close = 28, Shop_First_Close = 29, UPDATE_ADDRESS = 30,
            UPDATE_COMMENT_POSITION = 31, UPDATE_PAY_SUCCESS = 32, Update_Address = 33, ZAN_HEAD_UPDATE = 34;
}
