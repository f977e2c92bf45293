/*
 * Holds the comment emoji as two parallel arrays. The picture address at index i belongs with the
 * name at index i, so both arrays must keep the same order and length.
 */
package com.belvotia.utils;

/**
 * 常量：评论里的表情（图片地址和名称一一对应，发送时以图片地址作为评论内容）。
 */
public class Constants {

    public static class ShowMsgActivity {
        private static final String EMOJI_HOST = "http://storage.example:80/emoji/";

        public static final String[] biaoqingList = {
                EMOJI_HOST + "weixiao.png", EMOJI_HOST + "daxiao.png", EMOJI_HOST + "dianzan.png",
                EMOJI_HOST + "aixin.png", EMOJI_HOST + "jiayou.png", EMOJI_HOST + "guzhang.png",
                EMOJI_HOST + "jingya.png", EMOJI_HOST + "kuqi.png"};

        public static final String[] biaoqingNameList = {
                "微笑", "大笑", "点赞", "爱心", "加油", "鼓掌", "惊讶", "哭泣"};
    }
}
