/*
 * Paged list of questions: four int counters that read 0 until set, and a DataBean list that is
 * null until setData runs and is returned by reference from getData.
 */
package com.tortelin.blt.model;

import java.util.List;

public class QAModel {

    private int TotalPages;
    private int PageIndex;
    private int TotalRecods;
    private int PageRecods;
    private List<DataBean> Data;

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getTotalRecods() {
        return TotalRecods;
    }

    public void setTotalRecods(int TotalRecods) {
        this.TotalRecods = TotalRecods;
    }

    public int getPageRecods() {
        return PageRecods;
    }

    public void setPageRecods(int PageRecods) {
        this.PageRecods = PageRecods;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Rows repeat the QuestionerName, QuestionerPic, Question and QuestionTime fields of
     * QADetailModel but hold no answer fields; Id is the one field QADetailModel lacks.
     */
    public static class DataBean {

        /**
         * Id is a String, so comparing two ids needs equals rather than ==.
         */
        private String Id;
        private String QuestionerName;
        private String QuestionerPic;
        private String Question;
        private String QuestionTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getQuestionerName() {
            return QuestionerName;
        }

        public void setQuestionerName(String QuestionerName) {
            this.QuestionerName = QuestionerName;
        }

        public String getQuestionerPic() {
            return QuestionerPic;
        }

        public void setQuestionerPic(String QuestionerPic) {
            this.QuestionerPic = QuestionerPic;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public String getQuestionTime() {
            return QuestionTime;
        }

        public void setQuestionTime(String QuestionTime) {
            this.QuestionTime = QuestionTime;
        }
    }
}
