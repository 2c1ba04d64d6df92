/*
 * Opens the main screen against the seeded replacement server, then checks that all five tab
 * labels and two seeded home items are shown.
 */
package com.ralnetra.tax;

import android.view.View;

import com.ralnetra.tax.activity.TaxMainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void mainScreenShowsFiveTabsAndHomeDataFromServer() {
        TaxMainActivity activity = startMain();
        View root = activity.getWindow().getDecorView();
        // More than ten visible texts means the server's home data has reached the screen, so the
        // texts are read only after that.
        AppTestSupport.await(() -> AppTestSupport.visibleTexts(root).size() > 10);
        List<String> texts = AppTestSupport.visibleTexts(root);
        assertTrue(texts.containsAll(List.of("首页", "视频", "问税", "法规库", "我的")));
        // the latest regulations and the recommended page, from the server's seed data
        assertTrue(texts.contains("关于进一步完善研发费用税前加计扣除政策的公告"));
        assertTrue(texts.contains("一图读懂小规模纳税人增值税减免"));
    }
}
