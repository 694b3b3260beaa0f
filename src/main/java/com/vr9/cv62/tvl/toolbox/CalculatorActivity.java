/*
 * Runs an on-screen calculator: key presses build an expression in show_input_tv from digits, '.',
 * '%', brackets and the full-width signs ＋ － × ÷, and the equals key evaluates it and writes "="
 * plus the double result into contentBox. Evaluation starts in evaluate, which resolves percents,
 * implied multiplication and bracket groups on a character stack. It then hands the flat string to
 * evaluateFlat, which repeatedly picks one sign, cuts out its operands with getOperandAt, computes
 * them with computeBinary and splices the result back in. Every edit also copies the expression
 * and result text into the last HistoryItem of history and refreshes the adapter, so the list's
 * last row mirrors the panel. The showingResult flag is set after a successful equals, and it
 * makes the next key, delete or clear open a new history item first.
 */
package com.vr9.cv62.tvl.toolbox;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.shared.ui.tool.calculator.adapter.HistoryAdapter;
import app.shared.ui.tool.calculator.bean.HistoryItem;

import java.util.ArrayList;
import java.util.Stack;

@SuppressLint("NonConstantResourceId")
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.one_btn)
    public Button btn_one;
    @BindView(R.id.two_btn)
    public Button btn_two;
    @BindView(R.id.three_btn)
    public Button btn_three;
    @BindView(R.id.four_btn)
    public Button btn_four;
    @BindView(R.id.five_btn)
    public Button btn_five;
    @BindView(R.id.six_btn)
    public Button btn_six;
    @BindView(R.id.seven_btn)
    public Button btn_seven;
    @BindView(R.id.eight_btn)
    public Button btn_eight;
    @BindView(R.id.nine_btn)
    public Button btn_nine;
    @BindView(R.id.zero_btn)
    public Button btn_zero;
    @BindView(R.id.del_btn)
    public Button btn_delete;//删除
    @BindView(R.id.c_btn)
    public Button btn_clear;//清除全部
    @BindView(R.id.percent)
    public Button btn_percent;//百分号
    @BindView(R.id.divide_btn)
    public Button btn_divide;//除号 ÷
    @BindView(R.id.multiply_btn)
    public Button btn_multiply;//乘号
    @BindView(R.id.sub_btn)
    public Button btn_subtract;//减号
    @BindView(R.id.add_btn)
    public Button btn_add;//加号
    @BindView(R.id.point_btn)
    public Button btn_point;//点号 .
    @BindView(R.id.equal_btn)
    public Button btn_equal;//等号 =
    @BindView(R.id.btn_leftBracket)
    public Button btn_leftBracket;//左括号
    @BindView(R.id.btn_rightBracket)
    public Button btn_rightBracket;//右括号
    @BindView(R.id.content_box)
    public TextView contentBox;//输出框
    @BindView(R.id.show_input_tv)
    public TextView show_input_tv;
    @BindView(R.id.rc)
    public RecyclerView recyclerView;
    /**
     * Created in initRecyclerView over the same history list, and that list is handed back to
     * refresh after every edit.
     */
    public HistoryAdapter adapter;
    /**
     * 标记当前是否有结果显示
     */
    public boolean showingResult = false;

    /**
     * Holds at least one item once initView has run, and its last item is always the one being
     * edited; every writer reaches it as history.get(history.size() - 1).
     */
    public ArrayList<HistoryItem> history = new ArrayList<>();

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * 递归去掉输入框内容末尾的运算符
     *
     * @param tail      输入框内容末尾的字符，如 “+”
     * @param inputText 输入框的内容
     * @return 规范后的输入框内容
     */
    public final String trimTrailingOperator(String tail, String inputText) {
        // The operator keys append the full-width signs ＋ － × ÷, so those are trimmed. A sign
        // standing alone stays, as a leading minus starts a negative number.
        if (inputText.length() > 1 && (tail.equals("＋") || tail.equals("－") || tail.equals("×") || tail.equals("÷"))) {
            //末尾字符是运算符号时去掉它，再检查新的末尾字符
            inputText = inputText.substring(0, inputText.length() - 1);
            // Recurses on the new last character, so "5＋－" first loses "－" to give "5＋", then
            // loses "＋" to give "5".
            String currentTail = inputText.substring(inputText.length() - 1, inputText.length());
            return trimTrailingOperator(currentTail, inputText);
        }
        // Returns unchanged when the tail is a digit, bracket, '.' or '%', or when only one
        // character is left.
        return inputText;
    }

    /**
     * 清空计算机面板信息
     */
    public final void clear() {
        // After a result, C first starts a new history item as the next key would, so the finished
        // one stays as it is.
        if (showingResult) {
            // appendInput("") adds the new item and resets both boxes to "0" in the editing style;
            // the empty expression it leaves is replaced with "0" on the next line.
            appendInput("");
        }
        // The expression is reset to "0", and the last history item is overwritten with it and the
        // current result text.
        show_input_tv.setText("0");
        // Only the result's color is reset here; its text is kept and copied into the history item
        // below.
        contentBox.setTextColor(getResources().getColor(R.color.black));
        //每次清空后获取历史记录列表（ArrayList<?>）中的最后一个（点击C按钮按键所在的那条历史记录）
        history.get(history.size() - 1).setExpression(show_input_tv.getText().toString());
        //将清空后的输入框字符串和输出框字符串重新赋值给历史记录中对应项（ArrayList<?>中的最后一个item）
        history.get(history.size() - 1).setResult(contentBox.getText().toString());
        //将更新后的item列表重新交与adapter，并刷新界面
        adapter.refresh(history, false);
    }

    /**
     * 为所有按钮设置点击事件
     */
    public final void setButtonListeners() {
        // Each key, including delete, clear and equals, goes to the single onClick below, which
        // tells them apart by view id.
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_five.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_seven.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_nine.setOnClickListener(this);
        btn_zero.setOnClickListener(this);
        btn_percent.setOnClickListener(this);
        btn_divide.setOnClickListener(this);
        btn_multiply.setOnClickListener(this);
        btn_subtract.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_equal.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_rightBracket.setOnClickListener(this);
        btn_leftBracket.setOnClickListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        //垂直布局，不翻转
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter gets the same list object that the edit methods change.
        adapter = new HistoryAdapter(this, history);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Seeds history with one empty item before the adapter is built, so the
        // history.get(history.size() - 1) calls in the key handlers have an item to update from
        // the first press on.
        HistoryItem historyItem = new HistoryItem();
        history.add(historyItem);

        initRecyclerView();
        setButtonListeners();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_calculator;
    }


    @Override
    public void onClick(View v) {
        // Digit, point, bracket and percent keys append their character as it is. The four
        // operator keys first strip any trailing signs, so a new sign replaces the old one: "5＋"
        // followed by × gives "5×".
        switch (v.getId()) {
            case R.id.one_btn:
                appendInput("1");
                break;
            case R.id.two_btn:
                appendInput("2");
                break;
            case R.id.three_btn:
                appendInput("3");
                break;
            case R.id.four_btn:
                appendInput("4");
                break;
            case R.id.five_btn:
                appendInput("5");
                break;
            case R.id.six_btn:
                appendInput("6");
                break;
            case R.id.seven_btn:
                appendInput("7");
                break;
            case R.id.eight_btn:
                appendInput("8");
                break;
            case R.id.nine_btn:
                appendInput("9");
                break;
            case R.id.zero_btn:
                appendInput("0");
                break;
            case R.id.percent:
                //输入框内容末尾的字符
                String optPre = show_input_tv.getText().toString().substring(show_input_tv.getText().toString().length() - 1, show_input_tv.getText().toString().length());
                // This path has no length check because trimTrailingOperator keeps a single
                // character itself; "8×" followed by % gives "8%".
                String inputText = trimTrailingOperator(optPre, show_input_tv.getText().toString());
                show_input_tv.setText(inputText);
                appendInput("%");
                break;
            case R.id.divide_btn:
                // Skipped for a one-character expression, so a lone digit or "－" stays and the new
                // sign is appended after it.
                if (show_input_tv.getText().toString().length() > 1) {
                    String string = show_input_tv.getText().toString().substring(show_input_tv.getText().toString().length() - 1, show_input_tv.getText().toString().length());
                    String pre = show_input_tv.getText().toString();
                    show_input_tv.setText(trimTrailingOperator(string, pre));
                }
                appendInput("÷");
                break;
            case R.id.multiply_btn:

                if (show_input_tv.getText().toString().length() > 1) {
                    String string = show_input_tv.getText().toString().substring(show_input_tv.getText().toString().length() - 1, show_input_tv.getText().toString().length());
                    String pre = show_input_tv.getText().toString();
                    show_input_tv.setText(trimTrailingOperator(string, pre));
                }
                appendInput("×");
                break;
            case R.id.sub_btn:
                if (show_input_tv.getText().toString().length() > 1) {
                    String string = show_input_tv.getText().toString().substring(show_input_tv.getText().toString().length() - 1, show_input_tv.getText().toString().length());
                    String pre = show_input_tv.getText().toString();
                    show_input_tv.setText(trimTrailingOperator(string, pre));
                }
                // A － typed on the placeholder "0" becomes a leading minus, which evaluateFlat
                // reads as the sign of the first number.
                appendInput("－");
                break;
            case R.id.point_btn:
                appendInput(".");
                break;

            case R.id.add_btn:
                if (show_input_tv.getText().toString().length() > 1) {
                    String string = show_input_tv.getText().toString().substring(show_input_tv.getText().toString().length() - 1, show_input_tv.getText().toString().length());
                    String pre = show_input_tv.getText().toString();
                    show_input_tv.setText(trimTrailingOperator(string, pre));
                }
                appendInput("＋");
                break;
            case R.id.btn_leftBracket:
                appendInput("(");
                break;
            case R.id.btn_rightBracket:
                appendInput(")");
                break;
            case R.id.del_btn:
                deleteLast();
                break;
            case R.id.c_btn:
                clear();
                break;
            case R.id.equal_btn://等号
                // A second equals press while a result is shown does nothing, so the finished
                // history item is neither recomputed nor rewritten.
                if (showingResult) {
                    //如果当前已经显示计算结果，则不再重复计算
                    return;
                }
                // An emptied expression is shown as "0", which evaluate turns into 0.0, shown as
                // "=0.0".
                if (show_input_tv.getText().toString().length() < 1) {
                    show_input_tv.setText("0");
                    contentBox.setText("0");
                    contentBox.setTextColor(Color.BLACK);
                    show_input_tv.setTextColor(Color.GRAY);
                    show_input_tv.setTextSize(20);
                    contentBox.setTextSize(36);
                }
                // Expressions longer than 50 characters are refused before evaluation, and the
                // panel stays in its editing state.
                if (show_input_tv.getText().toString().length() > 50) {
                    Toast.makeText(this, "计算式过长，无法计算！", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    double result = evaluate(show_input_tv.getText().toString());
                    // Double.toString gives forms such as "=4.0" or "=-2.5", and scientific
                    // notation such as "=1.0E10" for large values.
                    contentBox.setText("=" + Double.toString(result));
                    contentBox.setTextColor(Color.BLACK);
                    // Sizes and colors swap from the editing layout set in appendInput (input 36
                    // and black, result 20 and gray) to the result layout.
                    show_input_tv.setTextColor(Color.GRAY);
                    show_input_tv.setTextSize(20);
                    contentBox.setTextSize(36);
                    //标记已显示结果，下一次输入时开始新的记录
                    showingResult = true;

                    //每次按下=按键时获取历史记录列表（ArrayList<?>）中的最后一个
                    history.get(history.size() - 1).setExpression(show_input_tv.getText().toString());
                    //将最终结果保存到历史记录中相对应的项目（ArrayList<?>中的最后一个item）的结果当中
                    history.get(history.size() - 1).setResult(contentBox.getText().toString());
                    //将更新后的item列表重新交与adapter，并刷新界面
                    adapter.refresh(history, true);
                } catch (Exception e) {
                    // On any parse or evaluation failure showingResult stays false and the
                    // expression is left in place, so the user can correct it.
                    e.printStackTrace();
                    Toast.makeText(this, "您输入的表达式有误！", Toast.LENGTH_SHORT).show();
                }
                //滚动到RecyclerView的最底下
                recyclerView.scrollToPosition(history.size() - 1);

                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 删除表达式的最后一个字符
     */
    public final void deleteLast() {
        // After a result, editing goes on in a new history item that starts from the shown
        // expression, so the finished one stays as it is.
        if (showingResult) {
            // The expression is read before appendInput("") resets the boxes and is then written
            // back, so the deletion works on the finished expression inside the new item. After
            // "2＋2" and equals, delete leaves "2＋" in a new row.
            String expression = show_input_tv.getText().toString();
            appendInput("");
            show_input_tv.setText(expression);
        }
        String inputText = show_input_tv.getText().toString();
        // A single remaining character, such as "7", is replaced by the placeholder "0" rather
        // than an empty string.
        if (inputText.length() > 1) {
            inputText = inputText.substring(0, inputText.length() - 1);
            show_input_tv.setText(inputText);
            if (inputText.length() < 1) {
                show_input_tv.setText("0");
            }
        } else {
            show_input_tv.setText("0");
            contentBox.setTextColor(getResources().getColor(R.color.black));
        }


        //每次点击删除键都会获取当前的最后一条历史记录，并将修改后的输入框字符串和输出框字符串重新赋值给它
        history.get(history.size() - 1).setExpression(show_input_tv.getText().toString());
        // Refreshes with false, as every edit other than a successful equals does.
        history.get(history.size() - 1).setResult(contentBox.getText().toString());
        //刷新adapter
        adapter.refresh(history, false);
    }

    /**
     * 计算二元操作，要求表达式中不包含括号
     *
     * @param s 需要进行计算的字符串，如 “1＋1”、“6×3”、“8－9”等（这种类型只含有一个运算符，如＋－×或者÷）
     * @return 返回计算的结果，没有运算符时返回0
     */
    public final double computeBinary(String s) {
        // result starts at 0, so a string with no full-width sign returns 0.0.
        double num1, num2, result = 0;
        String num1String, num2String, sign = "";

        //判断形式中只有唯一的符号类型 ， 如 “＋”
        if ((s.indexOf("＋") != -1)) {

            num1String = s.substring(0, s.indexOf("＋"));
            num2String = s.substring(s.indexOf("＋") + 1);
            sign = "＋";
        } else if ((s.indexOf("－") != -1)) {

            //substring(0, s.indexOf("－"))：起始位置，结束位置(不包含结束位置处的字符)
            num1String = s.substring(0, s.indexOf("－"));
            //从减号的下一位置到字符串结尾，即第二个数字
            num2String = s.substring(s.indexOf("－") + 1);
            sign = "－";

        } else if ((s.indexOf("×") != -1)) {

            num1String = s.substring(0, s.indexOf("×"));
            num2String = s.substring(s.indexOf("×") + 1);
            sign = "×";
        } else if ((s.indexOf("÷") != -1)) {
            num1String = s.substring(0, s.indexOf("÷"));
            num2String = s.substring(s.indexOf("÷") + 1);
            sign = "÷";
        } else {
            num1String = "";
            num2String = "";
        }

        switch (sign) {
            case "＋":
                // Double.parseDouble throws NumberFormatException on an empty side, as in "5×",
                // and that exception reaches the toast in onClick.
                num1 = Double.parseDouble(num1String);
                num2 = Double.parseDouble(num2String);
                result = num1 + num2;
                break;
            case "－":
                num1 = Double.parseDouble(num1String);
                num2 = Double.parseDouble(num2String);
                result = num1 - num2;
                break;
            case "×":
                num1 = Double.parseDouble(num1String);
                num2 = Double.parseDouble(num2String);
                result = num1 * num2;
                break;
            case "÷":
                num1 = Double.parseDouble(num1String);
                num2 = Double.parseDouble(num2String);
                // Division uses double arithmetic, so a zero divisor yields Infinity or NaN rather
                // than an exception; "6÷3" gives 2.0.
                result = num1 / num2;
                break;
        }

        return result;
    }

    /**
     * 计算无括号的表达式的操作，支持乘除计算的优先级
     *
     * @param s 需要进行计算的字符串，如 “1＋1－6÷3＋8×6－9”
     * @return 返回计算的结果
     * @throws Exception 抛出计算表达式错误的异常处理
     */
    public final double evaluateFlat(String s) throws Exception {
        // Rejects a ＋ or － written right next to × or ÷, so "5×－3" fails rather than being read as
        // a negative factor.
        if (s.contains("＋×") || s.contains("－×") || s.contains("×＋") || s.contains("×－") || s.contains("＋÷") || s.contains("－÷") || s.contains("÷＋") || s.contains("÷－")) {
            throw new Exception("计算错误！");
        }
        // A leading minus is the sign of the first number, so it becomes the ASCII '-' below.
        if (s.startsWith("－")) {
            s = "-" + s.substring(1);
        }

        // Each index is the first occurrence, and -1 means the sign is absent. Negative numbers
        // from earlier steps carry an ASCII '-', so they are never counted as a － sign.
        int expressionMulti = s.indexOf("×");
        int expressionDivide = s.indexOf("÷");
        int expressionAdd = s.indexOf("＋");
        int expressionSub = s.indexOf("－");

        //各个运算符都没找到
        if (expressionMulti == -1 && expressionDivide == -1 && expressionAdd == -1 && expressionSub == -1) {
            // Base case: the string is a single number, such as "3.0" or "-2.0".
            return Double.parseDouble(s);
        }
        //乘号存在，并且乘号出现在除号前面
        else if (expressionMulti != -1 && (expressionDivide == -1 || expressionMulti < expressionDivide)) {
            String subString = getOperandAt(s, expressionMulti);
            String newString = s.replaceFirst(subString, Double.toString(computeBinary(subString)));
            // Each pass replaces one sign and its two operands with a single number, so the
            // recursion goes one level deeper per sign.
            return evaluateFlat(newString);
        }
        //除号存在并且除号出现在乘号前面
        else if (expressionDivide != -1 && (expressionMulti == -1 || expressionDivide < expressionMulti)) {
            String subString = getOperandAt(s, expressionDivide);
            String newString = s.replaceFirst(subString, Double.toString(computeBinary(subString)));
            return evaluateFlat(newString);
        }
        //加号存在，并且加号出现在减号前面
        else if ((expressionAdd != -1 && (expressionSub == -1 || expressionAdd < expressionSub))) {
            String subString = getOperandAt(s, expressionAdd);
            String newString = s.replaceFirst(subString, Double.toString(computeBinary(subString)));
            return evaluateFlat(newString);
        }
        //减号存在并且减号出现在加号的前面
        else if ((expressionSub != -1 && (expressionAdd == -1 || expressionSub < expressionAdd))) {
            // Subtraction runs left to right: "8－2－1" first becomes "6.0－1", then "5.0".
            String subString = getOperandAt(s, expressionSub);
            String newString = s.replaceFirst(subString, Double.toString(computeBinary(subString)));
            return evaluateFlat(newString);
        } else {
            throw new Exception("计算错误！");
        }
    }

    /**
     * 计算整个表达式的操作
     *
     * @param s 需要进行计算的字符串，如 “(1＋1)×2”
     * @return 返回计算的结果
     * @throws Exception 抛出计算表达式错误的异常处理
     */
    public final double evaluate(String s) throws Exception {

        //定义存储字符的栈
        Stack<Character> stack = new Stack<>();

        // previous starts as a sign, so nothing is inserted before the first character.
        char previous = '＋';
        for (Character c : s.toCharArray()) {
            // A number, group or percent written directly beside a group, or a number after a
            // percent, multiplies it, as in "2(3＋1)", "(1＋1)2" or "50%2".
            if ((previous == ')' || previous == '%' || (c == '(' && (Character.isDigit(previous) || previous == '.'))) && (c == '(' || c == '.' || Character.isDigit(c))) {
                // The × is pushed before c itself, so it lands between the reduced group and what
                // follows; "(1＋1)2" ends as "2.0×2", which is 4.0.
                stack.push('×');
            }
            // previous is set from the typed character, so after a group it is ')' even though the
            // stack now holds that group's number.
            previous = c;
            if (c == '%') {
                // A percent divides the number just before it by 100, ahead of the other signs.
                StringBuffer number = new StringBuffer("");
                // Only digits and '.' are taken from the top, so "25%" pops "52", reverses it to
                // "25" and pushes the characters of 0.25. A '%' with no digits before it leaves an
                // empty string, which parseDouble rejects.
                while (!stack.isEmpty() && (Character.isDigit(stack.peek()) || stack.peek() == '.')) {
                    number.append(stack.pop());
                }
                for (Character character : Double.toString(Double.parseDouble(number.reverse().toString()) / 100).toCharArray()) {
                    stack.push(character);
                }
            } else if (c != ')') {
                stack.push(c);
            } else {//遇到右括号
                StringBuffer exp = new StringBuffer("");
                // Pops back to the nearest '(' so the innermost group is solved first. A ')' with
                // no '(' empties the stack, and peek then throws EmptyStackException, which
                // onClick catches.
                while (stack.peek() != '(') {
                    //一直取，向左匹配
                    exp.append(stack.pop());        //依次出栈，并拼接
                }
                stack.pop();                       //弹出'('（左括号）
                // The characters come off the stack in reverse order, hence reverse(); "(2＋3)" is
                // replaced on the stack by '5', '.', '0'.
                double result = evaluateFlat(exp.reverse().toString());
                char[] chars = Double.toString(result).toCharArray();
                for (Character character : chars) {
                    stack.push(character);
                }
            }
        }//for

        //表达式没有了括号
        StringBuffer exp = new StringBuffer("");
        //从栈底到栈顶依次拼接
        for (Character c : stack) { //遍历栈
            exp.append(c);
        }
        // An unmatched '(' is still in this string, so evaluateFlat fails on it; "(2" cannot be
        // parsed as a number.
        return evaluateFlat(exp.toString());
    }

    /**
     * Appends one key's text and mirrors the expression and result text into the last history
     * item. An empty argument performs only the new-item step, which clear and deleteLast rely on.
     */
    public final void appendInput(String optType) {
        // When a result is shown, a fresh HistoryItem is added and both boxes go back to "0" in
        // the editing style, with the input large and black and the result small and gray.
        if (showingResult) {
            //实例化HistoryItem对象，表示新的历史记录
            HistoryItem historyItem = new HistoryItem();
            history.add(historyItem);
            //清空当前结果
            showingResult = false;
            show_input_tv.setText("0");
            contentBox.setText("0");
            show_input_tv.setTextSize(36);
            contentBox.setTextSize(20);
            //设置文本颜色为灰色
            contentBox.setTextColor(Color.GRAY);
            show_input_tv.setTextColor(getResources().getColor(R.color.black));
        }
        if (show_input_tv.getText().toString().length() < 1) {
            show_input_tv.setText("0");
        }
        //如果当前输入为0，抛去
        if (show_input_tv.getText().toString().equals("0")) {
            // The placeholder zero is dropped, so "0" followed by 7 gives "7", and "0" followed by
            // ＋ gives just "＋".
            show_input_tv.setText("");
        }

        show_input_tv.setText(show_input_tv.getText().toString() + optType);

        //每次点下数字或者运算符都会获取最后一条历史记录并重新赋值
        history.get(history.size() - 1).setExpression(show_input_tv.getText().toString());
        //将输出框内容保存到历史记录中相对应的项目（ArrayList<?>中的最后一个item）的结果当中
        history.get(history.size() - 1).setResult(contentBox.getText().toString());
        //滚动到RecyclerView的最底下
        recyclerView.scrollToPosition(history.size() - 1);
        //将数据更新到视图当中
        adapter.refresh(history, false);
    }

    /**
     * Returns the number-sign-number piece around the sign at index. It walks outward one step per
     * loop until each side meets another ＋ － × ÷ or an end of the string. For "1＋6÷3" and the ÷ at
     * index 3 it returns "6÷3".
     */
    public final String getOperandAt(String s, int index) {
        int left = index;
        int right = index;
        boolean leftDone = false;
        boolean rightDone = false;
        while (!(leftDone && rightDone)) {   //只要有一个没到边界就继续
            if (!leftDone) {
                left--;
            }
            if (!rightDone) {
                right++;
            }

            // left is compared with 0 before charAt, so the first character is included rather
            // than tested as a bounding sign; once a side is done it stops moving.
            if (left == 0 || s.charAt(left) == '＋' || s.charAt(left) == '－' || s.charAt(left) == '×' || s.charAt(left) == '÷') {
                leftDone = true;                //左侧到头，左侧闭合
                if (left != 0) {
                    // Steps back off the bounding sign so the piece starts at the first digit.
                    left++;
                }
            }
            // right is exclusive for substring, so stopping on a sign or at s.length() ends the
            // piece just before it.
            if (right == s.length() || s.charAt(right) == '＋' || s.charAt(right) == '－' || s.charAt(right) == '×' || s.charAt(right) == '÷') {
                rightDone = true;               //右侧到头
            }

        }
        return s.substring(left, right);        //左闭右开
    }

}
