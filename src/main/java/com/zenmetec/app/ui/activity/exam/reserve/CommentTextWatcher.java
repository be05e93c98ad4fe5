/*
 * Saves a comment row's text into activity.comments under the position given at construction,
 * overwriting it after every edit.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评价意见输入后记入该行的位置
 */
class CommentTextWatcher implements TextWatcher {

    final EvaluateAdapter adapter;

    private final int position;

    CommentTextWatcher(EvaluateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change stores the whole current text, so clearing the field leaves an empty string
        // rather than removing the key.
        adapter.activity.comments.put(position, s.toString());
    }

}
