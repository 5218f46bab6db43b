// Replaces the sahooz country-code picker's com.sahooz.library.PickActivity: lists countries and
// their calling codes, filtered by what is typed in the search box; tapping one finishes with
// RESULT_OK and the country as JSON in the "country" extra (read back with Country.fromJson).
package com.sahooz.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PickActivity extends Activity {

    /**
     * A short fixed list here; the sahooz picker loads every country, with its flag, from its
     * bundled data and shows an index bar.
     */
    private static final Object[][] COUNTRIES = {
            {86, "中国"}, {852, "中国香港"}, {853, "中国澳门"}, {886, "中国台湾"},
            {1, "美国"}, {1, "加拿大"}, {81, "日本"}, {82, "韩国"}, {65, "新加坡"},
            {60, "马来西亚"}, {66, "泰国"}, {84, "越南"}, {63, "菲律宾"}, {62, "印度尼西亚"},
            {95, "缅甸"}, {855, "柬埔寨"}, {856, "老挝"}, {91, "印度"}, {92, "巴基斯坦"},
            {880, "孟加拉国"}, {94, "斯里兰卡"}, {977, "尼泊尔"}, {976, "蒙古"}, {7, "俄罗斯"},
            {7, "哈萨克斯坦"}, {44, "英国"}, {33, "法国"}, {49, "德国"}, {39, "意大利"},
            {34, "西班牙"}, {351, "葡萄牙"}, {31, "荷兰"}, {32, "比利时"}, {41, "瑞士"},
            {43, "奥地利"}, {46, "瑞典"}, {47, "挪威"}, {45, "丹麦"}, {358, "芬兰"},
            {353, "爱尔兰"}, {48, "波兰"}, {30, "希腊"}, {90, "土耳其"}, {380, "乌克兰"},
            {971, "阿联酋"}, {966, "沙特阿拉伯"}, {972, "以色列"}, {20, "埃及"}, {27, "南非"},
            {234, "尼日利亚"}, {254, "肯尼亚"}, {61, "澳大利亚"}, {64, "新西兰"}, {55, "巴西"},
            {52, "墨西哥"}, {54, "阿根廷"}, {56, "智利"}, {57, "哥伦比亚"}, {51, "秘鲁"},
    };

    private final List<Country> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("搜索");
        search.setSingleLine(true);
        root.addView(search, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        filter("");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("country", shown.get(position).toJson()));
                finish();
            }
        });
    }

    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (Object[] row : COUNTRIES) {
            Country country = new Country((Integer) row[0], (String) row[1]);
            if (text.isEmpty() || country.name.contains(text) || String.valueOf(country.code).startsWith(text.replace("+", ""))) {
                shown.add(country);
                adapter.add(country.name + "  +" + country.code);
            }
        }
    }
}
