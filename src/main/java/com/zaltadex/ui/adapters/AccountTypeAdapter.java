/*
 * Gives the account-type pager three pages: importer at position 0, exporter at 1 and service
 * provider for any other position. FragmentPagerAdapter calls getItem only for a page whose
 * fragment is not already in the manager, so each type is normally built once.
 */
package com.zaltadex.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltadex.ui.fragments.account_type.ExporterFragment;
import com.zaltadex.ui.fragments.account_type.ImporterFragment;
import com.zaltadex.ui.fragments.account_type.ServiceProviderFragment;

public class AccountTypeAdapter extends FragmentPagerAdapter {

  private static final int ACCOUNT_TYPES = 3;

  public interface AccountType {
    void onAccountTypeChosen(String accountType);
  }

  public AccountTypeAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {

    if (position == 0)
      return new ImporterFragment();

    if (position == 1)
      return new ExporterFragment();

    // Positions from 2 upward all fall through to the service provider page.
    return new ServiceProviderFragment();
  }

  @Override
  public int getCount() {
    return ACCOUNT_TYPES;
  }
}
