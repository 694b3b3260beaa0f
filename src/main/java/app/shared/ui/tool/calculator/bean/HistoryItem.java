/*
 * Plain holder of one expression and result pair. Both fields start as empty strings, so a new
 * item binds without null text.
 */
package app.shared.ui.tool.calculator.bean;

/**
 * 计算器的一条历史记录：算式和结果。
 */
public class HistoryItem {
    public String expression = "";
    public String result = "";

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
