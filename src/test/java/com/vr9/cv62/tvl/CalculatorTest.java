/*
 * Drives CalculatorActivity by pressing its key views and checks the input line, the result line,
 * the history rows and toasts; one test calls evaluate directly. The activity is built directly
 * rather than through start, so AppTest's controller stays null and its teardown leaves it alone.
 * History rows are read by creating and binding a holder by hand, which does not need the list to
 * be laid out. Expressions use full-width ＋ and － characters, as the keys produce.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.vr9.cv62.tvl.toolbox.CalculatorActivity;

import app.shared.ui.tool.calculator.adapter.HistoryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;


public class CalculatorTest extends AppTest {
    public CalculatorActivity calculator() {
        // Not kept in controller, so this activity is never paused or destroyed after the test.
        return Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    public static void press(CalculatorActivity calculator, int... ids) {
        // Unlike AppTest.click, no looper time passes between presses; each click handler runs at
        // once.
        for (int id : ids) calculator.findViewById(id).performClick();
    }

    public static String text(CalculatorActivity calculator, int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    public static HistoryAdapter.HistoryHolder row(CalculatorActivity calculator, int position) {
        // Uses the activity's list as parent and view type 0 for every row.
        HistoryAdapter.HistoryHolder holder = calculator.adapter.onCreateViewHolder(calculator.recyclerView, 0);
        calculator.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void keysBuildAnExpressionAndFinishedOnesStayInHistory() {
        CalculatorActivity c = calculator();
        // Brackets group the sum before the multiplication, giving 3×3, shown as "=9.0".
        press(c, R.id.btn_leftBracket, R.id.one_btn, R.id.add_btn, R.id.two_btn, R.id.btn_rightBracket, R.id.multiply_btn, R.id.three_btn, R.id.equal_btn);
        assertEquals("(1＋2)×3", text(c, R.id.show_input_tv));
        assertEquals("=9.0", text(c, R.id.content_box));
        // After a result, typing starts a new row: "4.5" becomes "4." once the last character is
        // deleted.
        press(c, R.id.four_btn, R.id.point_btn, R.id.five_btn, R.id.del_btn);
        assertEquals("4.", text(c, R.id.show_input_tv));
        assertEquals(2, c.recyclerView.getAdapter().getItemCount());
        HistoryAdapter.HistoryHolder first = row(c, 0);
        assertEquals("(1＋2)×3", first.tv_expression.getText().toString());
        assertEquals("=9.0", first.tv_result.getText().toString());
        HistoryAdapter.HistoryHolder current = row(c, 1);
        assertEquals("4.", current.tv_expression.getText().toString());
        // A row still being typed has an empty result.
        assertEquals("", current.tv_result.getText().toString());
        press(c, R.id.c_btn);
        assertEquals("0", text(c, R.id.show_input_tv));
    }

    @Test
    public void evaluationKeepsPrecedenceBracketsAndNegativeSteps() throws Exception {
        CalculatorActivity c = calculator();
        // 7 rather than 9 shows that × binds tighter than ＋.
        assertEquals(7.0, c.evaluate("1＋2×3"), 1e-9);
        assertEquals(-3.0, c.evaluate("2－5×1"), 1e-9);
        // 5 - (2 - 5)×2 = 5 - (-3)×2 = 5 + 6 = 11.
        assertEquals(11.0, c.evaluate("5－(2－5)×2"), 1e-9);
        assertEquals(2.0, c.evaluate("8÷(1＋3)"), 1e-9);
        // Read left to right, (1-5)+2 = -2, not 1-(5+2) = -6.
        assertEquals(-2.0, c.evaluate("1－5＋2"), 1e-9);
        assertEquals(12.0, c.evaluate("((1＋1)×(2＋1))×2"), 1e-9);
        // A number next to a bracket multiplies: 2×(3+1) = 8 and (1+1)×2 = 4.
        assertEquals(8.0, c.evaluate("2(3＋1)"), 1e-9);
        assertEquals(4.0, c.evaluate("(1＋1)2"), 1e-9);
        // 50% is 0.5, so 2÷0.5 = 4.
        assertEquals(4.0, c.evaluate("2÷50%"), 1e-9);
        // A minus right after an opening bracket makes the number negative.
        assertEquals(-10.0, c.evaluate("2×(－5)"), 1e-9);
    }

    @Test
    public void operatorKeysReplaceEachOtherAndPercentOrLeadingMinusEvaluate() {
        CalculatorActivity c = calculator();
        // Pressing × right after ＋ replaces the operator, so the input reads "5×3".
        press(c, R.id.five_btn, R.id.add_btn, R.id.multiply_btn, R.id.three_btn, R.id.equal_btn);
        assertEquals("5×3", text(c, R.id.show_input_tv));
        assertEquals("=15.0", text(c, R.id.content_box));
        // 50% on its own evaluates to 0.5.
        press(c, R.id.five_btn, R.id.zero_btn, R.id.percent, R.id.equal_btn);
        assertEquals("=0.5", text(c, R.id.content_box));
        // A leading minus is accepted: -5 + 3 = -2.
        press(c, R.id.sub_btn, R.id.five_btn, R.id.add_btn, R.id.three_btn, R.id.equal_btn);
        assertEquals("=-2.0", text(c, R.id.content_box));
    }

    @Test
    public void clearOrDeleteAfterAResultKeepsTheFinishedRecord() {
        CalculatorActivity c = calculator();
        // C after a result resets the result line, and = on the cleared input then gives 0.0.
        press(c, R.id.one_btn, R.id.add_btn, R.id.two_btn, R.id.equal_btn, R.id.c_btn);
        assertEquals("0", text(c, R.id.content_box));
        press(c, R.id.equal_btn);
        assertEquals("=0.0", text(c, R.id.content_box));
        // Delete after a result edits a copy of the finished expression: "4＋2" loses its last
        // character, and "4＋5" later gives 9.
        press(c, R.id.four_btn, R.id.add_btn, R.id.two_btn, R.id.equal_btn, R.id.del_btn);
        assertEquals("4＋", text(c, R.id.show_input_tv));
        press(c, R.id.five_btn, R.id.equal_btn);
        assertEquals("=9.0", text(c, R.id.content_box));
        // Rows 0 and 2 still hold their finished expressions and results, so clearing or deleting
        // after a result never rewrites a saved row.
        assertEquals("1＋2", row(c, 0).tv_expression.getText().toString());
        assertEquals("=3.0", row(c, 0).tv_result.getText().toString());
        assertEquals("4＋2", row(c, 2).tv_expression.getText().toString());
        assertEquals("=6.0", row(c, 2).tv_result.getText().toString());
    }

    @Test
    public void malformedOrOverlongExpressionsOnlyToast() {
        CalculatorActivity c = calculator();
        // An unmatched closing bracket only raises a toast.
        press(c, R.id.five_btn, R.id.btn_rightBracket, R.id.equal_btn);
        assertEquals("您输入的表达式有误！", toast());
        press(c, R.id.c_btn);
        // Fifty-one sevens exceed the accepted length, so = only raises a toast and the result
        // line keeps "0".
        for (int i = 0; i < 51; i++) press(c, R.id.seven_btn);
        press(c, R.id.equal_btn);
        assertEquals("计算式过长，无法计算！", toast());
        assertEquals("0", text(c, R.id.content_box));
    }
}
