/*
 * Shows an input bar at the bottom of the screen for sending a short message, either typed into
 * the edit field or picked from a horizontal row of five preset phrases. onCreateView binds the
 * views and sets up the list and the text watcher, and onStart then sizes and places the window.
 * Both the send button and a preset tap pass the text to the DanMuSendListener and dismiss, but
 * only when a listener is set; with none, taps do nothing and the dialog stays open.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.ui.home.adapter.DanMuInputAdapter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

public class DanMuInputDialog extends BaseDialogFragment {
    public static final String TAG = DanMuInputDialog.class.getSimpleName();
    private DanMuInputAdapter adapter;
    private DanMuSendListener listener;
    @BindView(R.id.rv_dan_mu)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_danmu_input)
    EditText mEdtDanmuInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    public interface DanMuSendListener {
        void onSend(String content);
    }

    public void setListener(DanMuSendListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the dialog installs its content, and the
        // soft keyboard is asked to show as soon as the window appears.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View contentView = inflater.inflate(R.layout.dialog_danmu_input, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        setupList();
        return contentView;
    }


    /**
     * Runs from onStart and gives the window a transparent background, the full screen width and a
     * height of 94dp at the bottom. A dimAmount of 0 with the dim flag set leaves the area behind
     * fully visible.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int screenWidth = DensityUtils.getScreenWidth();
        window.setLayout(screenWidth, DensityUtils.dp2px(getContext(), 94.0F));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    private void setupList() {
        adapter = new DanMuInputAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The preset phrases are fixed here, and an item tap sends the phrase at that index as it
        // stands.
        adapter.setNewData(Arrays.asList("加油！", "666", "让一让！", "哈哈哈", "2333"));
        mEdtDanmuInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the field holds at least one character; until the
                // first edit, this code leaves its state unchanged.
                mTvSend.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The cast to String holds because the adapter was filled with the String list
                    // above.
                    listener.onSend((String) adapter.getData().get(position));
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    /**
     * Sends the field text as it stands, clears the field and dismisses; without a listener the
     * text stays and nothing else happens.
     */
    @OnClick({R.id.tv_send})
    public void onViewClicked() {
        if (listener != null) {
            listener.onSend(mEdtDanmuInput.getText().toString());
            mEdtDanmuInput.setText("");
            dismiss();
        }
    }
}
