package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.ui.adapter.MobilePhoneContactAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录: uploads the device's contacts (name and number), then lists them as the server
 * matches them to users, paged by offset; each matched contact can be followed, and tapping it
 * opens the user's home page.
 */
public class MobilePhoneContactActivity extends BaseRefreshListActivity<ContactFindFriendResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_mobile_phone_contact;
    }

    @Override
    protected String getScreenTitle() {
        return "手机通讯录";
    }

    @Override
    protected BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> createAdapter() {
        return new MobilePhoneContactAdapter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = listAdapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getFriend_id());
                startActivity(intent);
            }
        });
    }

    /**
     * The address book goes up first, then the matched list is read.
     */
    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("books", new Gson().toJson(readContacts()));
        AppApiService.getInstance().addbooks(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }

    /**
     * The device's contacts as {name, phone}, the number in digits only.
     */
    private List<Map<String, String>> readContacts() {
        List<Map<String, String>> books = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                Map<String, String> book = new HashMap<>();
                book.put("name", cursor.getString(0));
                book.put("phone", phone.replaceAll("[^0-9]", ""));
                books.add(book);
            }
        } catch (SecurityException e) {
            // Without the contacts permission nothing is uploaded.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return books;
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().bookslist(map, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}
