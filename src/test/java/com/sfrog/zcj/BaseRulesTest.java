/*
 * Tests for the base library's rules that screens rely on. They cover Messenger's routing by token
 * and payload type, including owners whose lifecycle is destroyed, and SaveUtils' stored values,
 * keyword histories and clearing. They also pin the exact results of the ArithUtil, StringUtils
 * and DateUtils helpers with worked numbers.
 */
package com.sfrog.zcj;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.WechatUserInfo;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.tax.AppTest;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.ArithUtil;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The base library's rules that screens rest on: the bus, storage and the utilities' exact results. */
public class BaseRulesTest extends AppTest {

    /** A screen as the bus sees it: an owner whose lifecycle the test drives. */
    private static class Screen implements LifecycleOwner {
        /**
         * The registry is driven by the test through setCurrentState, so one owner can be
         * registered while resumed and then destroyed.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void messengerRoutesByTokenAndType() {
        List<String> got = new ArrayList<>();
        Object rule = new Object(), content = new Object(), login = new Object();
        // gone registers while RESUMED and is destroyed at 272. None of the expected lists contain
        // "gone", so a destroyed owner never receives.
        Screen gone = new Screen();
        gone.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        Messenger bus = Messenger.getDefault();
        bus.register(rule, "keywords", SearchEvent.class, e -> got.add("rule " + e.getKeywords()));
        bus.register(content, "keywords", SearchEvent.class, e -> got.add("content " + e.getKeywords()));
        bus.register(content, "keywords", () -> got.add("content action"));
        bus.register(gone, "keywords", SearchEvent.class, e -> got.add("gone"));
        bus.register(login, "WechatUserInfo", WechatUserInfo.class, info -> got.add("login " + info));
        gone.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);

        // RuleFragment sends a String on "keywords": no SearchEvent receiver may get it
        bus.send("增值税", "keywords");
        assertEquals(Collections.emptyList(), got);
        SearchEvent event = new SearchEvent();
        event.setKeywords("发票");
        // The event on "keywords" reaches rule and then content in registration order. The same
        // event on the "SearchEvent" token reaches no one.
        bus.send(event, "keywords");
        bus.send(event, "SearchEvent");
        assertEquals(Arrays.asList("rule 发票", "content 发票"), got);
        got.clear();
        // sendNoMsg runs only the action registered without a type. A null message is still passed
        // to the WechatUserInfo receiver, which adds "login null".
        bus.sendNoMsg("keywords");
        bus.send(null, "WechatUserInfo");
        assertEquals(Arrays.asList("content action", "login null"), got);
        got.clear();
        // unregister(content) removes both the typed receiver and the action of that owner.
        bus.unregister(content);
        bus.send(event, "keywords");
        bus.sendNoMsg("keywords");
        assertEquals(Collections.singletonList("rule 发票"), got);
        // Messenger.getDefault is shared, so the remaining owners are removed for the tests that
        // follow.
        bus.unregister(rule);
        bus.unregister(login);
    }

    @Test
    public void saveUtilsRoundTripsWhatTheAppStores() {
        // Fresh storage gives "" for a missing string, null for a missing object and false for
        // privacy consent.
        assertEquals("", SaveUtils.getString("token"));
        assertNull(SaveUtils.getObj("userInfo", UserInfo.class));
        assertFalse(SaveUtils.isPrivacy());
        SaveUtils.put("token", "t-1");
        SaveUtils.put("userId", "U7");
        // The object is stored with putObj and read back, and all five fields must survive the
        // round trip.
        UserInfo user = GsonUtils.fromJson("{\"id\":\"U7\",\"type\":\"1\",\"expertId\":\"E3\",\"vipLevel\":\"level_2\",\"name\":\"王\"}", UserInfo.class);
        SaveUtils.putObj("userInfo", user);
        UserInfo saved = SaveUtils.getObj("userInfo", UserInfo.class);
        assertEquals(Arrays.asList("U7", "1", "E3", "level_2", "王"),
                Arrays.asList(saved.getId(), saved.getType(), saved.getExpertId(), saved.getVipLevel(), saved.getName()));
        assertEquals("t-1", SaveUtils.getString("token"));

        // keyword histories: newest first, no repeats, two separate lists
        SaveUtils.putHistory("增值税");
        SaveUtils.putHistory("发票");
        SaveUtils.putHistory("增值税");
        SaveUtils.putHistory("");
        SaveUtils.putVideoHistory("个税");
        List<String> history = SaveUtils.getHistory();
        assertEquals(Arrays.asList("增值税", "发票"), history);
        // Changing the returned list does not touch storage. After removeHistory(发票), 增值税 is still
        // stored.
        history.remove(0);
        SaveUtils.removeHistory("发票");
        assertEquals(Collections.singletonList("增值税"), SaveUtils.getHistory());
        // The video history is kept apart from the keyword history.
        assertEquals(Collections.singletonList("个税"), SaveUtils.getVideoHistory());

        // logout clears the login and the lists, consent stays
        SaveUtils.putPrivacy(true);
        // clearAll empties the login and the histories but keeps privacy consent.
        SaveUtils.clearAll();
        assertEquals("", SaveUtils.getString("token"));
        assertNull(SaveUtils.getObj("userInfo", UserInfo.class));
        assertEquals(Collections.emptyList(), SaveUtils.getVideoHistory());
        assertTrue(SaveUtils.isPrivacy());
    }

    @Test
    public void amountsAndCountsAreExact() {
        // invoice total: amounts arrive as strings
        double total = ArithUtil.add(ArithUtil.add(0, StringUtils.toDouble("10.5")), StringUtils.toDouble("20.25"));
        assertEquals("30.75", StringUtils.toDecimalString(total));
        // The delta is zero, so 0.1 + 0.2 must give exactly 0.3, unlike the plain double sum
        // 0.30000000000000004. 100 formats as "100.00".
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        assertEquals("100.00", StringUtils.toDecimalString(100));
        // like/collect counts change by one only when all digits
        assertEquals("13", "" + ArithUtil.add(StringUtils.toLong("12"), 1L));
        assertEquals("11", "" + ArithUtil.sub(StringUtils.toLong("12"), 1L));
        assertFalse(APKUtil.isAllNum("1.2万"));
        assertFalse(APKUtil.isAllNum(""));
        // image heights
        assertEquals(202, (int) ArithUtil.div(320, 1.58));
        assertEquals(0.56, ArithUtil.div(1080, 1920, 2), 0);
        // empty, text and numbers
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty("0"));
        // null gives "", while numbers become their usual text. toInt gives 0 for "" and for null.
        assertEquals(Arrays.asList("", "7", "30.75"),
                Arrays.asList(StringUtils.toString(null), StringUtils.toString(7), StringUtils.toString(30.75)));
        assertEquals(3, StringUtils.toInt("3"));
        assertEquals(0, StringUtils.toInt(""));
        assertEquals(0, StringUtils.toInt(null));
    }

    @Test
    public void datesShownAndCompared() {
        // Times with or without seconds both format to their date, and so does a string of epoch
        // milliseconds.
        assertEquals("2023-12-01", DateUtils.getFormatTime("yyyy-MM-dd", "2023-12-01 09:00:00"));
        assertEquals("2023-12-01", DateUtils.getFormatTime("yyyy-MM-dd", "2023-12-01 09:00"));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 19, 29, 0);
        assertEquals("2024-03-05", DateUtils.getFormatTime("yyyy-MM-dd", String.valueOf(c.getTimeInMillis())));
        // Text that is not a date is returned as it is, null gives "", and a string that does not
        // fit the pattern parses to null.
        assertEquals("刚刚", DateUtils.getFormatTime("yyyy-MM-dd", "刚刚"));
        assertEquals("", DateUtils.getFormatTime("yyyy-MM-dd", null));
        assertEquals("2024-03-05 19:29", DateUtils.dateToString(c.getTime(), "yyyy-MM-dd HH:mm"));
        assertNull(DateUtils.stringToDate("2024/03/05", "yyyy-MM-dd"));

        // date range pickers: the same day at midnight is not before the stored start
        Date start = DateUtils.stringToDate("2024-03-05", "yyyy-MM-dd");
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(2024, Calendar.MARCH, 5);
        assertEquals(0, DateUtils.compareDate(start, picked.getTime()));
        // booking cut-off: 19:29 is before 19:30 of the same day
        Calendar cutOff = (Calendar) c.clone();
        cutOff.set(Calendar.MINUTE, 30);
        // 19:29 is before 19:30 on the same day, so the comparison is negative. 19:30 is after
        // midnight of 5 March, so the last comparison is positive.
        assertTrue(DateUtils.compareDate(c.getTime(), cutOff.getTime()) < 0);
        assertTrue(DateUtils.compareDate(cutOff.getTime(), start) > 0);
    }
}
