/*
 * Fills a ZPJobDetailInfo with every field, starts ZPDetailActivity with it in the "info" extra
 * and checks all texts of the root view in order, then taps copy and reads the clipboard and the
 * toast.
 */
package com.xiao.bai;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.xiao.bai.model.ZPJobDetailInfo;
import com.xiao.bai.module.homepage.ZPDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 19: the job detail screen, started with the job in the "info" extra. */
public class ZPDetailTest extends AppCase {

    @Test
    public void showsEveryFieldAndCopiesTheContact() {
        ZPJobDetailInfo info = new ZPJobDetailInfo();
        info.title = "海报设计师";
        info.settlementmethod = "日结";
        info.term = "长期";
        info.location = "北京";
        info.sexrestriction = "不限";
        info.price = "300";
        info.priceunit = "元/天";
        info.worktimes = "周一至周五";
        info.workaddress = "朝阳区";
        // The expected texts show the HTML tags rendered away, leaving only the words.
        info.jobdescription = "负责<b>海报</b>设计";
        // Padded with spaces; the clipboard check shows the copied text is trimmed.
        info.contact = " 13800000000 ";
        info.company = new ZPJobDetailInfo.Company();
        info.company.name = "小白设计";
        info.company.score = "4.8";
        info.company.industrytype = "广告";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZPDetailActivity.class).putExtra("info", info);
        ZPDetailActivity activity = Robolectric.buildActivity(ZPDetailActivity.class, intent).setup().get();

        // Settlement, term, location and sex restriction join with " | " into one line; the
        // company score and industry type share another.
        assertEquals(Arrays.asList("海报设计师", "300", "元/天", "日结 | 长期 | 北京 | 不限", "小白设计", "综合指数 4.8   广告",
                "周一至周五", "朝阳区", "负责海报设计", "复制联系方式"), texts(activity.findViewById(R.id.job_title_view).getRootView()));

        activity.findViewById(R.id.copy_view).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
