// Rules of job 18, the shelves of a live room: a product of the window put on the room's
// shelf shows in the room's shop list on the server, and taken off it leaves it.
package com.dratelor.doushu.ui.activity.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsShelvesActivityTest {

    private static final String ROOM = "shelves-test-room";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The titles the room's shop list (as the viewers' shop dialog asks for it) holds. */
    private static String roomShop() {
        JsonObject answer = SignIn.call("Store.shelvesGoodsList", "scene", "live", "scene_id", ROOM);
        StringBuilder titles = new StringBuilder();
        if (answer.has("data")) {
            for (int i = 0; i < answer.getAsJsonArray("data").size(); i++) {
                titles.append(answer.getAsJsonArray("data").get(i).getAsJsonObject().get("title").getAsString()).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void aProductPutOnTheShelfShowsInTheRoomsShopUntilTakenOff() {
        // 10001's window holds 纯棉T恤 and 手工牛肉干
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800000001", "123456");
        host.current().startActivity(new Intent(host.current(), GoodsShelvesActivity.class).putExtra("room_id", ROOM));
        host.waitFor("the shelves", () -> host.current() instanceof GoodsShelvesActivity && host.find("纯棉T恤") != null, 5000);
        assertEquals("", roomShop());

        Money.tapInRow(host, "纯棉T恤", "tv_add_showcase");
        host.waitFor("on the shelf", () -> roomShop().equals("纯棉T恤;"), 5000);
        host.waitFor("the row's remove button", () -> Money.texts(host, "tv_add_showcase").contains("移除"), 5000);

        host.current().finish();
        host.settle(200);
        host.current().startActivity(new Intent(host.current(), GoodsShelvesActivity.class).putExtra("room_id", ROOM));
        host.waitFor("the shelves again, from the server", () -> host.current() instanceof GoodsShelvesActivity
                && Money.texts(host, "tv_add_showcase").contains("移除"), 5000);
        Money.tapInRow(host, "纯棉T恤", "tv_add_showcase");
        host.waitFor("off the shelf", () -> roomShop().isEmpty(), 5000);
        assertEquals(2, Money.texts(host, "tv_add_showcase").stream().filter("添加"::equals).count());
    }
}
