/*
 * Shows a small transparent dialog at the bottom right that lists strings passed in its arguments.
 * Tapping an item posts a MessageEvent named "return_" plus the type argument, carrying the tapped
 * string, on the default EventBus, so receivers tell lists apart by that name. Both the "type" and
 * "list" arguments must be set before the dialog is created.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.adapter.PkSelectBaseAdapter;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectPKSetDialogFragment extends BaseDialogFragment {
    @BindView(R.id.lv_select)
    ListView lvSelect;

    private ArrayList<String> list = new ArrayList<>();
    private PkSelectBaseAdapter adapter;
    private DialogListener listener;
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    Unbinder unbinder;
    String type;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkselectset, null);
        unbinder = ButterKnife.bind(this, view);
        // The transparent theme and the transparent window background let only the layout's own
        // drawing show.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimationRightFade);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With wrap-content size and this gravity, the window hugs the bottom-right corner of the
        // screen.
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        // initView needs lvSelect, so it has to run after ButterKnife.bind above.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        type = getArguments().getString("type");
        // The arguments list replaces the empty initial list and is the one the click handler
        // reads.
        list = getArguments().getStringArrayList("list");
        adapter = new PkSelectBaseAdapter(dialog.getContext());
        lvSelect.setAdapter(adapter);
        // The type goes to the adapter along with the list, so it can render the items according
        // to the type.
        adapter.setData(list, type);
        adapter.notifyDataSetChanged();

        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, with type "time", tapping row 2 posts MessageEvent("return_time",
                // list.get(2)); the dialog is not dismissed here.
                EventBus.getDefault().post(new MessageEvent("return_" + type, list.get(i)));
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list view binding when the view is destroyed; the null check covers the
        // case where onCreateDialog never ran the bind.
        if (unbinder != null)
            unbinder.unbind();
    }
}
