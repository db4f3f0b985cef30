/*
 * Carries the full quote for one stock as plain mutable fields with matching getters and setters
 * and no validation. It repeats the name, code and concern fields of SearchStockModel. It adds
 * prices, a traded count, date and time text, and four URL strings. Numeric fields default to 0
 * and the flag to false, so a value that was never set cannot be told apart from a real zero.
 */
package com.tortelin.blt.model;

public class StockDetailModel {

    private String Name;
    private String FullCode;
    private String ShortCode;
    /**
     * Prices are doubles, so arithmetic on them can carry binary rounding; for example 0.1 + 0.2
     * gives 0.30000000000000004. Format them before display.
     */
    private double CurrentPrice;
    private double Increase;
    private double OpenningPrice;
    private double ClosingPrice;
    private double HighPrice;
    private double LowPrice;
    /**
     * TotalNumber is an int, so it holds values only up to 2147483647.
     */
    private int TotalNumber;
    /**
     * Date and Time are kept as separate strings and nothing here parses them, so any ordering or
     * comparison of quotes is left to the caller.
     */
    private String Date;
    private String Time;
    private boolean IsConcern;
    /**
     * The four URL fields are set independently and are not derived from the codes; each stays
     * null until its setter is called.
     */
    private String MinUrl;
    private String DayUrl;
    private String WeekUrl;
    private String MonthUrl;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFullCode() {
        return FullCode;
    }

    public void setFullCode(String FullCode) {
        this.FullCode = FullCode;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String ShortCode) {
        this.ShortCode = ShortCode;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(double CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }

    public double getIncrease() {
        return Increase;
    }

    public void setIncrease(double Increase) {
        this.Increase = Increase;
    }

    public double getOpenningPrice() {
        return OpenningPrice;
    }

    public void setOpenningPrice(double OpenningPrice) {
        this.OpenningPrice = OpenningPrice;
    }

    public double getClosingPrice() {
        return ClosingPrice;
    }

    public void setClosingPrice(double ClosingPrice) {
        this.ClosingPrice = ClosingPrice;
    }

    public double getHighPrice() {
        return HighPrice;
    }

    public void setHighPrice(double HighPrice) {
        this.HighPrice = HighPrice;
    }

    public double getLowPrice() {
        return LowPrice;
    }

    public void setLowPrice(double LowPrice) {
        this.LowPrice = LowPrice;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int TotalNumber) {
        this.TotalNumber = TotalNumber;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public boolean isIsConcern() {
        return IsConcern;
    }

    public void setIsConcern(boolean IsConcern) {
        this.IsConcern = IsConcern;
    }

    public String getMinUrl() {
        return MinUrl;
    }

    public void setMinUrl(String MinUrl) {
        this.MinUrl = MinUrl;
    }

    public String getDayUrl() {
        return DayUrl;
    }

    public void setDayUrl(String DayUrl) {
        this.DayUrl = DayUrl;
    }

    public String getWeekUrl() {
        return WeekUrl;
    }

    public void setWeekUrl(String WeekUrl) {
        this.WeekUrl = WeekUrl;
    }

    public String getMonthUrl() {
        return MonthUrl;
    }

    public void setMonthUrl(String MonthUrl) {
        this.MonthUrl = MonthUrl;
    }
}
