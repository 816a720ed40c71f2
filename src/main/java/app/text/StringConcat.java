/*
 * Each method appends to the caller's builder and returns all of its contents.
 */
package app.text;

public final class StringConcat {

    // 追加 (隐藏) 字符串并返回结果
    public static String build(StringBuilder builder, String text, String key) {
        // Only build and concat pass their text through TextDecoder.decode.
        builder.append(TextDecoder.decode(text, key));
        return builder.toString();
    }

    // 追加 (隐藏) 前缀与数值并返回结果
    public static String concat(String text, String key, StringBuilder builder, long value) {
        // The text goes before the number: "id=" and 42 append "id=42".
        builder.append(TextDecoder.decode(text, key));
        builder.append(value);
        return builder.toString();
    }

    // 追加值与后缀并返回结果
    public static String append(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
