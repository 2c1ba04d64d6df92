/*
 * Turns plain or HTML message text into a TextView with tappable links. handleText finds web-style
 * URLs in raw text with a regular expression. handleHtmlText reuses the link spans that HTML
 * parsing already created. Both lay a custom clickable span over each link range. That span opens
 * the link with a VIEW intent and draws it green with no underline. Both methods finish by
 * installing LinkMovementMethod, because without it taps on the spans are not delivered.
 */
package org.kymjs.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    public static TextView handleText(TextView text, String content) {
        Pattern pattern = Pattern

                .compile("(http|https|ftp|svn)://([a-zA-Z0-9-]+[/?.?])+[a-zA-Z0-9-]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        int start, end;
        while (matcher.find()) {
            String url = matcher.group();
            if ((start = matcher.start()) >= 0) {
                end = start + url.length();
                spannable.setSpan(new URLSpan(url), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(getClickableSpan(url), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text.setText(spannable);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }

    public static TextView handleHtmlText(TextView text, String content) {
        // The builder below copies the parsed text, so span offsets read from the parsed text are
        // valid positions in the builder.
        Spanned spannable = Html.fromHtml(content);
        SpannableStringBuilder style = new SpannableStringBuilder(spannable);

        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(),
                URLSpan.class);
        for (URLSpan uri : urlSpans) {
            int start = spannable.getSpanStart(uri);
            int end = spannable.getSpanEnd(uri);
            String url = uri.getURL();
            style.setSpan(getClickableSpan(url), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(style);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }

    /**
     * The shared click and draw behaviour used for links from both plain text and HTML text.
     */
    private static ClickableSpan getClickableSpan(final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse(url);
                Context context = arg0.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This is the extra key that Browser.EXTRA_APPLICATION_ID names, so the browser is
                // told the request comes from this app's package.
                intent.putExtra("com.android.browser.application_id",
                        context.getPackageName());
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this scheme; the tap does nothing.
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.GREEN);
                ds.setUnderlineText(false);
            }
        };

    }
}
