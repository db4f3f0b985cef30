/*
 * Single record of eight strings, four for the question side and four for the answer side, each
 * side holding a name, a picture value, the text and a time. Unlike QAModel rows it has no Id
 * field but adds the four Answer fields. Every field starts null until set, and the times stay
 * plain text, so any parsing is left to the caller.
 */
package com.tortelin.blt.model;

public class QADetailModel {

    private String QuestionerName;
    private String QuestionerPic;
    private String Question;
    private String QuestionTime;
    private String Answer;
    private String AnswerName;
    private String AnswerPic;
    private String AnswerTime;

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

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getAnswerName() {
        return AnswerName;
    }

    public void setAnswerName(String AnswerName) {
        this.AnswerName = AnswerName;
    }

    public String getAnswerPic() {
        return AnswerPic;
    }

    public void setAnswerPic(String AnswerPic) {
        this.AnswerPic = AnswerPic;
    }

    public String getAnswerTime() {
        return AnswerTime;
    }

    public void setAnswerTime(String AnswerTime) {
        this.AnswerTime = AnswerTime;
    }
}
