/*
 * Shows the trade info layout and does nothing else.
 */
package com.zaltadex.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaltadex.R;

public class TradeInfoActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trade_info);
  }


}
