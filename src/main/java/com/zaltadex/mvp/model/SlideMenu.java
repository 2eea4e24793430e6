/*
 * Describes one row of a navigation list: a string id plus a title and an icon held as Android
 * resource ids from R.string and R.drawable. Three static factories build a fresh list, in a fixed
 * order, on each call, one each for the exporter, importer and service provider roles. All three
 * end with the same nine entries. Rows that lead nowhere have an empty id: some have title and
 * icon both 0, and one has a title but icon 0.
 */
package com.zaltadex.mvp.model;

import com.zaltadex.R;

import java.util.ArrayList;
import java.util.List;

public class SlideMenu {
    /**
     * Empty on rows not tied to a destination; otherwise a key such as navMenuProfile that is
     * unique within each list.
     */
    private String id;
    /**
     * These are resource ids, not text or images. 0 is never a valid Android resource id, so it
     * marks a missing title or icon.
     */
    private int title;
    private int icon;

    public SlideMenu(String id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
    /**
     * Fourteen entries: five role-specific rows, then the shared block, which starts with the
     * empty row at index 5. Each call returns new objects, so changing a row through its setters
     * does not affect the next call.
     */
    public static List<SlideMenu> getExporterMenu() {
        List<SlideMenu> slideMenus = new ArrayList<>();
        slideMenus.add(new SlideMenu("navMenuPackage", R.string.packages, R.drawable.ic_view_package));
        slideMenus.add(new SlideMenu("navMenuProfile", R.string.my_profile, R.drawable.ic_person_profile));
        slideMenus.add(new SlideMenu("navMenuCompany", R.string.my_company, R.drawable.ic_group_company_24dp));
        slideMenus.add(new SlideMenu("navMenuStore", R.string.my_store, R.drawable.ic_shop));
        slideMenus.add(new SlideMenu("navMenuProducts", R.string.other_products, R.drawable.ic_view_products_24dp));

        // Two empty rows bound the shared section; the row after this one has a title but no id
        // and no icon.
        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("", R.string.yalla_nsadar, 0));
        slideMenus.add(new SlideMenu("navMenuOurServices", R.string.our_services, R.drawable.ic_our_service));
        slideMenus.add(new SlideMenu("navMenuBlog", R.string.blog, R.drawable.ic_blog));
        slideMenus.add(new SlideMenu("navMenuAbout", R.string.about_us, R.drawable.ic_about));
        slideMenus.add(new SlideMenu("navMenuContact", R.string.contact_us, R.drawable.ic_contact));
        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("navMenuSetting", R.string.settings, R.drawable.ic_setting));
        slideMenus.add(new SlideMenu("navMenuSignOut", R.string.sign_out, R.drawable.ic_logout));
        return slideMenus;
    }

    /**
     * Thirteen entries. navMenuRfq appears only in this list, and navMenuPackage and navMenuStore
     * are absent.
     */
    public static List<SlideMenu> getImporterMenu() {
        List<SlideMenu> slideMenus = new ArrayList<>();
        slideMenus.add(new SlideMenu("navMenuProfile", R.string.my_profile, R.drawable.ic_person_profile));
        slideMenus.add(new SlideMenu("navMenuCompany", R.string.my_company, R.drawable.ic_group_company_24dp));
        slideMenus.add(new SlideMenu("navMenuProducts", R.string.other_products, R.drawable.ic_view_products_24dp));
        slideMenus.add(new SlideMenu("navMenuRfq", R.string.other_rfq, R.drawable.ic_rfq));

        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("", R.string.yalla_nsadar, 0));
        slideMenus.add(new SlideMenu("navMenuOurServices", R.string.our_services, R.drawable.ic_our_service));
        slideMenus.add(new SlideMenu("navMenuBlog", R.string.blog, R.drawable.ic_blog));
        slideMenus.add(new SlideMenu("navMenuAbout", R.string.about_us, R.drawable.ic_about));
        slideMenus.add(new SlideMenu("navMenuContact", R.string.contact_us, R.drawable.ic_contact));

        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("navMenuSetting", R.string.settings, R.drawable.ic_setting));
        slideMenus.add(new SlideMenu("navMenuSignOut", R.string.sign_out, R.drawable.ic_logout));
        return slideMenus;
    }
    /**
     * Twelve entries. navMenuServices and navMenuOurServices are separate ids that share the
     * ic_our_service icon, so the icon alone cannot identify a row.
     */
    public static List<SlideMenu> getServiceProviderMenu() {
        List<SlideMenu> slideMenus = new ArrayList<>();
        slideMenus.add(new SlideMenu("navMenuProfile", R.string.my_profile, R.drawable.ic_person_profile));
        slideMenus.add(new SlideMenu("navMenuCompany", R.string.my_company, R.drawable.ic_group_company_24dp));
        slideMenus.add(new SlideMenu("navMenuServices", R.string.other_services, R.drawable.ic_our_service));

        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("", R.string.yalla_nsadar, 0));
        slideMenus.add(new SlideMenu("navMenuOurServices", R.string.our_services, R.drawable.ic_our_service));
        slideMenus.add(new SlideMenu("navMenuBlog", R.string.blog, R.drawable.ic_blog));
        slideMenus.add(new SlideMenu("navMenuAbout", R.string.about_us, R.drawable.ic_about));
        slideMenus.add(new SlideMenu("navMenuContact", R.string.contact_us, R.drawable.ic_contact));

        slideMenus.add(new SlideMenu("", 0, 0));
        slideMenus.add(new SlideMenu("navMenuSetting", R.string.settings, R.drawable.ic_setting));
        slideMenus.add(new SlideMenu("navMenuSignOut", R.string.sign_out, R.drawable.ic_logout));
        return slideMenus;
    }
}
