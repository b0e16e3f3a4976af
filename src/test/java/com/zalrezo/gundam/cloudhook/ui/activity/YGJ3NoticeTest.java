package com.zalrezo.gundam.cloudhook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AppTests;
import standin.StandInServer;

/** The cloud hook's bulletins, opened from the cloud-hook tab. */
@RunWith(RobolectricTestRunner.class)
public class YGJ3NoticeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the row at this position, once the list has laid it out. */
    private static String row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(holder.itemView.findViewById(R.id.itemTitle) != null
                ? R.id.itemTitle : R.id.loadMoreText)).getText().toString();
    }

    @Test
    public void bulletinsPageTwentyAtATimeAndOpenTheirPage() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.tab_game).performClick();
        main.findViewById(R.id.notice_iamge).performClick();
        Intent opened = nextStarted();
        assertEquals(YGJ3NoticeMsgActivity.class.getName(), opened.getComponent().getClassName());
        YGJ3NoticeMsgActivity notices = Robolectric.buildActivity(YGJ3NoticeMsgActivity.class, opened).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);

        AppTests.await(() -> list.getAdapter().getItemCount() == 21 ? true : null);
        assertEquals("云挂机第21期维护公告", row(list, 0));
        assertEquals("2024-03-21 08:00:00", SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", ""));

        // the footer loads the last page
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        AppTests.await(() -> list.getAdapter().getItemCount() == 22 ? true : null);
        assertEquals("云挂机第1期维护公告", row(list, 20));
        assertEquals("无更多数据", row(list, 21));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted();
        assertEquals(Html5PageActivity.class.getName(), page.getComponent().getClassName());
    }
}
