/*
 * NetUtils is called directly with a Reply as its callback, and the parsed result is read once the
 * main looper has delivered it. The last test checks that a signed-in user is stored, and read
 * back the same, through both preference helpers.
 */
package com.belvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.entity.XUserEntity;
import com.belvotia.entity.XqCircleTotalEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SPUtils;
import com.belvotia.utils.SpUtil;

import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer against the backend stand-in, and the saved user. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void listAnswerFillsModelListAndObjectAnswerFillsModel() throws Exception {
        Reply banners = new Reply();
        // Banner type "2" is asked for, so every banner returned must carry that type. An empty
        // list would pass the loop, hence the isEmpty check.
        NetUtils.getInstance().getBanner("2", banners, XqCircleTotalEntity.ResultBean.BannerEntity.class);
        List<XqCircleTotalEntity.ResultBean.BannerEntity> list = banners.await().model.getModelList();
        assertFalse(list.isEmpty());
        for (XqCircleTotalEntity.ResultBean.BannerEntity banner : list) {
            assertEquals("2", banner.getBannerType());
        }

        User user = Backend.signIn("net-test-user");
        Reply info = new Reply();
        NetUtils.getInstance().getUserMsg(info, XUserEntity.class);
        XUserEntity me = (XUserEntity) info.await().model.getModel();
        // The signed-in User holds its id as a string, while XUserEntity's id goes through
        // String.valueOf, so both sides compared are strings.
        assertEquals(user.getUserId(), String.valueOf(me.getUserId()));
    }

    @Test
    public void failureCodeReachesOnFail() throws Exception {
        Reply info = new Reply();
        // No sign-in happens in this test, so the user request is expected to fail and hand code
        // 401 to onFail.
        NetUtils.getInstance().getUserMsg(info, XUserEntity.class);
        assertEquals(Integer.valueOf(401), info.await().failCode);
    }

    @Test
    public void savedUserReadsBackEqual() throws Exception {
        User user = Backend.signIn("saved-user");
        assertNotNull(user.getToken());
        SPUtils.saveBean("userbean", user);
        String expected = JSON.toJSONString(user);
        // The user is written under "userbean" with SPUtils but is also read back under
        // "userentity" through SpUtil. Comparing fastjson strings checks that the fields are equal
        // without relying on User.equals.
        assertEquals(expected, JSON.toJSONString(SpUtil.getObject(MyApplication.getContext(), "userentity")));
        assertEquals(expected, JSON.toJSONString(SPUtils.getBean("userbean", User.class)));
        assertTrue(MyApplication.getInstance().isLogin());
    }
}
