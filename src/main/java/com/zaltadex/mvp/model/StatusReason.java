/*
 * Wraps one nested reason object that Gson decodes under the reason key. The outer getters always
 * return the English title and details, whatever the app language, while the inner Reason's
 * getTitle and getDetails switch on LanguageHelper.isArabicLang(). Both outer getters throw
 * NullPointerException when reason is absent.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.utilities.helpers.LanguageHelper;

public class StatusReason {

    @SerializedName("reason")
    private Reason reason;

    public String getReasonTitle() {
        return reason.getTitleEn();
    }

    public String getReasonDetails() {
        return reason.getDetailsEn();
    }

    class Reason {

        @SerializedName("details_en")
        private String detailsEn;

        @SerializedName("details_ar")
        private String detailsAr;

        @SerializedName("title_en")
        private String titleEn;

        @SerializedName("title_ar")
        private String titleAr;

        public String getDetailsEn() {
            return detailsEn;
        }

        public void setDetailsEn(String detailsEn) {
            this.detailsEn = detailsEn;
        }

        public String getDetailsAr() {
            return detailsAr;
        }

        public String getDetails() {
            return LanguageHelper.isArabicLang() ? detailsAr : detailsEn;
        }

        public void setDetailsAr(String detailsAr) {
            this.detailsAr = detailsAr;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getTitleAr() {
            return titleAr;
        }

        public String getTitle() {
            return LanguageHelper.isArabicLang() ? titleAr : titleEn;
        }

        public void setTitleAr(String titleAr) {
            this.titleAr = titleAr;
        }
    }
}
