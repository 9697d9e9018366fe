/*
 * Edits a list of ten text entries, kept in the "wager_sp" preferences under "wager_txt" as a JSON
 * string array. onCreateView loads that JSON and copies it into the ten fields. onBackBtnClick
 * reads the fields back in the same order, saves the new JSON and hands the list to the caller as
 * the result before finishing. Field n maps to list index n − 1 in both directions.
 */
package com.torverix.zemalia.activity.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.torverix.sva.databinding.ActivityEditWagerBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

import java.util.ArrayList;

public class EditWagerActivity extends BaseBackActivity {
    private ActivityEditWagerBinding binding;
    /**
     * Starts empty and is replaced by the parsed list on load. onBackBtnClick clears and refills
     * it, so after saving it holds exactly ten entries.
     */
    private ArrayList<String> wagers = new ArrayList<>();

    @Override
    public View getBindRootView() {
        binding = ActivityEditWagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        final SharedPreferences sp = getSharedPreferences("wager_sp", Context.MODE_PRIVATE);
        final String txt = sp.getString("wager_txt", "");
        // An empty or absent preference skips parsing and leaves the fields as inflated.
        if (!txt.isEmpty()) {
            wagers = GsonUtils.fromJson(txt, GsonUtils.getListType(String.class));
            // Only a list of exactly ten entries is shown. Any other size leaves every field
            // untouched, though wagers still holds the parsed list until the back button rebuilds
            // it.
            if (wagers.size() == 10) {
                binding.edit1.setText(wagers.get(0));
                binding.edit2.setText(wagers.get(1));
                binding.edit3.setText(wagers.get(2));
                binding.edit4.setText(wagers.get(3));
                binding.edit5.setText(wagers.get(4));
                binding.edit6.setText(wagers.get(5));
                binding.edit7.setText(wagers.get(6));
                binding.edit8.setText(wagers.get(7));
                binding.edit9.setText(wagers.get(8));
                binding.edit10.setText(wagers.get(9));
            }
        }
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    @Override
    public void onBackBtnClick() {
        // Each field adds one entry, empty text included, so the saved list has ten items and
        // passes the size check on the next load.
        wagers.clear();
        final String wager1 = binding.edit1.getText().toString();
        wagers.add(wager1.isEmpty() ? "" : wager1);
        final String wager2 = binding.edit2.getText().toString();
        wagers.add(wager2.isEmpty() ? "" : wager2);
        final String wager3 = binding.edit3.getText().toString();
        wagers.add(wager3.isEmpty() ? "" : wager3);
        final String wager4 = binding.edit4.getText().toString();
        wagers.add(wager4.isEmpty() ? "" : wager4);
        final String wager5 = binding.edit5.getText().toString();
        wagers.add(wager5.isEmpty() ? "" : wager5);
        final String wager6 = binding.edit6.getText().toString();
        wagers.add(wager6.isEmpty() ? "" : wager6);
        final String wager7 = binding.edit7.getText().toString();
        wagers.add(wager7.isEmpty() ? "" : wager7);
        final String wager8 = binding.edit8.getText().toString();
        wagers.add(wager8.isEmpty() ? "" : wager8);
        final String wager9 = binding.edit9.getText().toString();
        wagers.add(wager9.isEmpty() ? "" : wager9);
        final String wager10 = binding.edit10.getText().toString();
        wagers.add(wager10.isEmpty() ? "" : wager10);

        final SharedPreferences sp = getSharedPreferences("wager_sp", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, but reads from these preferences already see the
        // new value.
        sp.edit().putString("wager_txt", GsonUtils.toJson(wagers)).apply();

        // The same list goes back under the key "wager_txt" with result code 200, which the caller
        // must match to read it.
        setResult(200, new Intent().putStringArrayListExtra("wager_txt", wagers));
        finish();
    }

    @Override
    public boolean customBackClick() {
        return true;
    }
}
