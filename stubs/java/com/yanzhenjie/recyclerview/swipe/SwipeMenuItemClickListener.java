// Stand-in for SwipeRecyclerView's SwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe, not served): told when a swipe-menu button is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
