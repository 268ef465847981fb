package view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final CircularImageView view;

    public CircleOutlineProvider(CircularImageView circularImageView) {
        this.view = circularImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // Sets a circular outline bounded by a square at the top-left whose side is the view's
        // smaller side less its padding. A null outline is ignored.
        if (outline != null) {
            CircularImageView image = this.view;
            int diameter = Math.min(image.getWidth() - image.getPaddingLeft() - image.getPaddingRight(), image.getHeight() - image.getPaddingTop() - image.getPaddingBottom());
            outline.setOval(0, 0, diameter, diameter);
        }
    }
}
