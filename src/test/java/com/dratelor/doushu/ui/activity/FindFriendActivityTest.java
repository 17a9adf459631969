package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.dratelor.doushu.ui.adapter.ContactFindFriendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recommended user closed on the find-friends screen leaves the list and is not recommended again. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendActivityTest {

    @Test
    public void closedRecommendationStaysAway() {
        String phone = SignIn.newAccount("pw3535");
        AppHost host = Social.signedIn(phone, "pw3535");
        host.tap("消息");
        host.waitFor("the message tab", () -> Social.shows(host, "iv_friendInfo"), 5000);
        host.tap("iv_friendInfo");
        host.tap("text_findFriend");
        host.waitFor("the recommendations", () -> host.current() instanceof FindFriendActivity && Social.shows(host, "iv_close"), 5000);

        RecyclerView list = (RecyclerView) host.find("recyclerView");
        ContactFindFriendAdapter adapter = (ContactFindFriendAdapter) list.getAdapter();
        ContactFindFriendResponse first = adapter.getItem(0);
        int rows = adapter.getData().size();
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        host.tap(row.findViewById(R.id.iv_close));
        SignIn.waitForToast(host, "将减少此类推荐");
        host.waitFor("the row gone", () -> adapter.getData().size() == rows - 1 && !adapter.getData().contains(first), 5000);
        assertFalse(Social.asMe("Friends.recommend").toString().contains("\"friend_id\":\"" + first.getFriend_id() + "\""));
    }
}
