/*
 * Gathers the app's fixed strings and numbers into nested holder classes, each with a private
 * constructor. They cover account types, API addresses and paging defaults, preference keys,
 * language codes, tab indexes, bundle keys, fragment type names, status flags and strings, request
 * codes, payment method keys and navigation menu keys. Other code compares against these values or
 * uses them as keys, so changing a value changes every place that relies on it. IMAGE_URL is the
 * one value computed when the class loads, from a system property. The holders declared without
 * static are inner classes, which may declare static fields here only because every one of them is
 * a constant.
 */
package com.zaltadex.utilities;

public class Constants
{
    /**
     * Private so the holder is never instantiated; each nested class repeats this for itself.
     */
    private Constants()
    {

    }

    public class AccountTypes
    {
        public static final String EXPORTER = "exporter";
        public static final String IMPORTER = "importer";
        public static final String SERVICE_PROVIDER = "service_provider";

        private AccountTypes()
        {

        }
    }

    public static class Api
    {
        /**
         * Base address, also the fallback for IMAGE_URL when the system property is unset.
         */
        public static final String BASE_URL = "https://www.tradeportal.example/";
        /**
         * Ends with '/' so a file name can be appended directly. Follows the server address that
         * the system property "zaltadex.api.url" names, as ApiClient does.
         */
        public static final String IMAGE_URL = System.getProperty("zaltadex.api.url", BASE_URL) + "public/uploads/";
        public static final String ABOUT_URL = "https://www.tradeportal.example/site";
        /**
         * Has the same address as ABOUT_URL, so both menu entries open one page.
         */
        public static final String OUR_SERVICES_URL = "https://www.tradeportal.example/site";
        public static final String BLOG_URL = "https://www.tradeportal.example/blog";
        public static final String CONTACT_URL = "https://www.tradeportal.example/site/contact";

        /**
         * Names of the filter fields; their values, not these constant names, are what get
         * matched.
         */
        public static final String FILTER_BY_CATEGORY_ID = "sub_category";
        public static final String FILTER_BY_COUNTRY = "country_id";

        /**
         * Default paging of 10 items from index 0, the same page size ImporterDashboardFragment
         * uses.
         */
        public static final int LIMIT = 10;
        public static final int OFFSET = 0;

        private Api()
        {

        }
    }

    public class PreferenceKeys
    {
        public static final String PREF_NAME = "ZALTADEX";
        public static final String USER_PROFILE = "USER_PROFILE";
        public static final String LANG = "LANG";
        public static final String USER = "USER";
        public static final String FIRST_TIME = "FIRST_TIME";

        private PreferenceKeys()
        {

        }
    }

    public class Language
    {
        /**
         * Two-letter ISO 639 language codes.
         */
        public static final String ENGLISH = "en";
        public static final String ARABIC = "ar";

        private Language()
        {

        }
    }

    public class Tabs
    {
        /**
         * SERVICE_PROVIDER_SERVICES_TAB and IMPORTER_RFQ_TAB share index 1 but belong to different screens.
         */
        public static final int EXPORTER_PRODUCT_TAB = 2;
        public static final int SERVICE_PROVIDER_SERVICES_TAB = 1;
        public static final int IMPORTER_RFQ_TAB = 1;

        private Tabs()
        {

        }
    }

    public class BundleKeys
    {
        public static final String FROM_DASHBOARD = "FROM_DAShBOARD";
        public static final String SELECTED_TAB = "SELECTED_TAB";
        public static final String REJECTED_RFQ = "REJECTED_RFQ";
        public static final String REJECTED_SERVICE = "REJECTED_SERVICE";
        public static final String REJECTED_PRODUCT = "REJECTED_PRODUCT";
        public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
        public static final String REQUEST_CODE = "REQUEST_CODE";
        public static final String BOTTOM_SHEET_TYPE = "BS_TYPE";
        public static final String BOTTOM_SHEET_LIST_ITEMS = "BS_LIST_ITEMS";
        public static final String BOTTOM_SHEET_COUNTRY_LIST = "BS_COUNTRY_LIST";
        public static final String DATE_PICKER_REQUEST_CODE = "DATE_PICKER_REQUEST_CODE";
        public static final String BOTTOM_SHEET_CATEGORY_LIST = "BOTTOM_SHEET_CATEGORY_LIST";
        public static final String PAYMENT_TYPE = "PAYMENT_TYPE";
        public static final String PACKAGE_PRICE = "PACKAGE_PRICE";

        private BundleKeys()
        {

        }
    }

    public class FragmentTypes
    {
        public static final String SERVICE_PROVIDER_DASHBOARD = "SERVICE_PROVIDER_DASHBOARD";
        public static final String SERVICE_PROVIDER_SERVICES = "SERVICE_PROVIDER_SERVICES";
        public static final String IMPORTER_DASHBOARD = "IMPORTER_DASHBOARD";
        public static final String IMPORTER_RFQ = "IMPORTER_RFQ";
        public static final String IMPORTER_PRODUCTS = "IMPORTER_PRODUCTS";
        public static final String EXPORTER_DASHBOARD = "EXPORTER_DASHBOARD";
        public static final String EXPORTER_PRODUCTS = "EXPORTER_PRODUCTS";
        public static final String EXPORTER_RFQ = "EXPORTER_RFQ";
        public static final String EXPORTER_SERVICES = "EXPORTER_SERVICES";

        private FragmentTypes ()
        {

        }
    }

    public class ProductTypes
    {
        /**
         * Numeric flags run 1 to 3; the matching strings are below. REJECTED's string is
         * "disapproved", the same as RfqStatus.DISAPPROVED.
         */
        public static final int FLAG_PENDING = 1;
        public static final int FLAG_APPROVED = 2;
        public static final int FLAG_REJECTED = 3;

        public static final String PENDING = "pending";
        public static final String APPROVED = "approved";
        public static final String REJECTED = "disapproved";

        private ProductTypes()
        {

        }
    }

    public class RfqStatus
    {
        /**
         * NEW is capitalized, unlike the other statuses. Java string equality is case-sensitive,
         * so "new" would not match it.
         */
        public static final String NEW = "New";
        public static final String PENDING = "pending";
        public static final String APPROVED = "approved";
        public static final String DISAPPROVED = "disapproved";

        private RfqStatus()
        {

        }
    }

    public class RequestCode
    {
        /**
         * Each code is distinct so a returned result can be matched to its request. The codes are
         * 100 and 102 to 117, with 101 unused.
         */
        public static final int GENDER = 100;
        public static final int DEPARTMENT = 102;
        public static final int PICK_IMAGE = 103;
        public static final int IDENTITY_PROOF_OPT_1 = 104;
        public static final int IDENTITY_PROOF_OPT_2 = 105;
        public static final int BUSINESS_TYPE = 106;
        public static final int YEAR_OF_ESTABLISHMENT = 107;
        public static final int NO_OF_EMPLOYEES = 108;
        public static final int TURN_OVER = 109;
        public static final int LEGAL_STATUS = 110;
        public static final int ANNUAL_OUTPUT_VALUE = 111;
        public static final int EXPORT_PERCENTAGE = 112;
        public static final int CONTRACT_MANUFACTURING = 113;
        public static final int IDENTITY_PROOF_FILE_1 = 114;
        public static final int IDENTITY_PROOF_FILE_2 = 115;
        public static final int IMAGE_UPLOAD = 116;
        public static final int DOCUMENT_UPLOAD = 117;

        private RequestCode()
        {

        }
    }

    public class PaymentMethods
    {
        public static final String BANK_TRANSFER = "bank_transfer";
        public static final String VODAFONE_CASH = "vodafone";
        public static final String POST_TRANSFER = "post_transfer";
        public static final String CASH = "cash";

        private PaymentMethods()
        {

        }
    }

    public class NavMenu
    {
        /**
         * Every key carries the navMenu prefix and each value is unique, so one key identifies one
         * menu entry.
         */
        public static final String PROFILE = "navMenuProfile";
        public static final String PACKAGE = "navMenuPackage";
        public static final String RFQ = "navMenuRfq";
        public static final String SERVICES = "navMenuServices";
        public static final String PRODUCTS = "navMenuProducts";
        public static final String STORE = "navMenuStore";
        public static final String BLOG = "navMenuBlog";
        public static final String CONTACT = "navMenuContact";
        public static final String ABOUT = "navMenuAbout";
        public static final String OUR_SERVICES = "navMenuOurServices";
        public static final String COMPANY = "navMenuCompany";
        public static final String SETTING = "navMenuSetting";
        public static final String SIGN_OUT = "navMenuSignOut";

        private NavMenu()
        {

        }
    }
}
