/*
 * Static helpers that restyle a TextView's current text with spans or paint flags, plus plain
 * string transforms: full-width to ASCII conversion, bracket and punctuation normalisation, digit
 * grouping and comma splitting. Each span helper rebuilds a SpannableString from the view's plain
 * text and sets it back, so spans already on the view are dropped. Use setTextSizeAndColorSpan
 * when one range needs both size and color.
 */
package com.peltavan.pcg.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextUtils {
    /**
     * start and end must satisfy 0 <= start <= end <= text length, or setSpan throws
     * IndexOutOfBoundsException; the single-argument AbsoluteSizeSpan reads the sp value as
     * pixels.
     */
    public static void setTextSizeSpan(TextView view, int start, int end, int sp) {
        String mString = view.getText().toString();
        SpannableString spanString = new SpannableString(mString);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp);
        spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    public static void setTextColorSpan(TextView view, int start, int end, int color) {
        String mString = view.getText().toString();
        SpannableString spanString = new SpannableString(mString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    public static void setTextSizeAndColorSpan(TextView view, int start, int end, int sp, int color) {
        String mString = view.getText().toString();
        SpannableString spanString = new SpannableString(mString);
        // The false flag also makes the size a pixel value, matching setTextSizeSpan.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp, false);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    /**
     * With text present, the whole text gets an UnderlineSpan; otherwise the underline flag is set
     * on the view's paint, replacing any other paint flags it had.
     */
    public static void underline(TextView view){
        if(view.getText()!=null){
            String mString = view.getText().toString();
            SpannableString spanString = new SpannableString(mString);
            UnderlineSpan under = new UnderlineSpan();
            spanString.setSpan(under, 0, mString.length(), 0);
            view.setText(spanString);

            spanString.setSpan(new UnderlineSpan(), 0, mString.length(), 0);
        }else{
            view.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        }
    }

    public static void removeUnderline(TextView view){
        // Clears only the underline bit and keeps the other paint flags; spans added by
        // underline() stay in place.
        view.getPaint().setFlags(view.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 全角半角转换
     * @param input 需要转换的字符串
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000'){
                c[i] = ' '; //遇到全角空格单独处理
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width forms U+FF01..U+FF5E map onto ASCII 0x21..0x7E by subtracting 0xFEE0,
                // e.g. U+FF21 becomes 0x41 'A'.
                c[i] -= 0xfee0;
            }
        }
        return new String(c);
    }

    /**
     * 中文括号转英文的括号
     * @param str
     * @return
     */
    public static String normalizeBrackets(String str) {
        // replaceAll takes regexes, but none of these characters is a regex metacharacter, so each
        // is replaced literally.
        str =  str.replaceAll("\u3010", "[")
                .replaceAll("\u3011", "]")
                .replaceAll("！", "!")
                .replaceAll("：", ":")
                .replaceAll("（","(")
                .replaceAll("）",")");
        //过滤特殊字符
        String regEx="[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removing the corner-bracket characters can leave leading or trailing spaces, which trim
        // drops.
        return m.replaceAll("").trim();
    }

    /**
     * 对数字字符串每三位插入','，再去掉最后一个','
     * @param str 数字字符串
     */
    public static String formatThousands(String str) {
        //从个位数开始切分，每三位加一个','
        String s=new StringBuilder(str).reverse().toString();
        String reversedGroups="";
        // "0" is returned unchanged; an empty string skips the loop and comes back empty.
        if (!s.equals("0")) {
            for(int i=0;i<s.length();i++){
                // Groups of three are cut from the reversed digits, and a tail shorter than three
                // ends the loop, e.g. "1234567" reversed is "7654321" and becomes "765,432,1".
                if((i*3+3)>s.length()){
                    reversedGroups+= s.substring(i*3,s.length());
                    break;
                }
                reversedGroups+=s.substring(i*3,i*3+3)+",";
            }
            if(reversedGroups.endsWith(",")){
                reversedGroups=reversedGroups.substring(0, reversedGroups.length()-1);
            }
        }else{
            return s;
        }
        //最后再将顺序反转过来
        String newStr=new StringBuilder(reversedGroups).reverse().toString();
        if (newStr.lastIndexOf(",") < 0) {
            return newStr;
        }
        // Drops the final comma, so "1,234,567" becomes "1,234567" and "123,456" becomes "123456";
        // a lone group such as "123" has no comma to drop.
        return newStr.substring(0, newStr.lastIndexOf(","))+newStr.substring(newStr.lastIndexOf(",")+1, newStr.length());
    }

    /**
     * 字符串分割成List
     */
    public static List<String> splitCsv(String csv){
        // split drops trailing empty strings, so "a,b," gives [a, b] while "" gives one empty
        // element; the list is fixed-size, so add and remove throw UnsupportedOperationException.
        return Arrays.asList(csv.split(","));
    }
}
