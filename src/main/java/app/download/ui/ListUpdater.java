/*
 * Declares two list-update callbacks that take a ParseInfo or an ArrayList together with items.
 */
package app.download.ui;

import java.util.ArrayList;
import java.util.List;

import parse.ParseInfo;

public interface ListUpdater {

    void bindItems(ParseInfo info, List items);

    void submitList(ArrayList list, List items);

}
