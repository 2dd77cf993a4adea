/*
 * Declares the read-only accessors shared by the reply message and anything else that implements
 * them, so code can read result, the four counters and the five repeated lists without knowing
 * which kind of object it holds. Each scalar pairs a hasX check with a getX value. Each list
 * offers the whole list, indexed access, a count and OrBuilder views.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_get_user_relatedness_resOrBuilder
        extends MessageOrBuilder {
    /**
     * hasResult tells a received 0 from an absent field, which getResult alone cannot do.
     */
    boolean hasResult();
    int getResult();

    boolean hasCare();
    int getCare();

    boolean hasContactTotal();
    int getContactTotal();

    /**
     * In the message class this list comes back read-only.
     */
    List<QdMessage$qd_contact>
    getContactsList();
    /**
     * Index must fall in 0 to getContactsCount()-1.
     */
    QdMessage$qd_contact getContacts(int index);
    int getContactsCount();
    List<? extends QdMessage$qd_contactOrBuilder>
    getContactsOrBuilderList();
    QdMessage$qd_contactOrBuilder getContactsOrBuilder(
            int index);

    boolean hasStar();
    int getStar();

    List<QdMessage$qd_moment_tag>
    getTagsList();
    QdMessage$qd_moment_tag getTags(int index);
    int getTagsCount();
    List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsOrBuilderList();
    QdMessage$qd_moment_tagOrBuilder getTagsOrBuilder(
            int index);

    boolean hasCareFrom();
    int getCareFrom();

    List<QdMessage$qd_moment_tag>
    getTagsFromList();
    QdMessage$qd_moment_tag getTagsFrom(int index);
    int getTagsFromCount();
    List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsFromOrBuilderList();
    QdMessage$qd_moment_tagOrBuilder getTagsFromOrBuilder(
            int index);

    /**
     * Field 9 shares the tag element type with tags and tagsFrom but is kept in a separate list.
     */
    List<QdMessage$qd_moment_tag>
    getTagsRecList();
    QdMessage$qd_moment_tag getTagsRec(int index);
    int getTagsRecCount();
    List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsRecOrBuilderList();
    QdMessage$qd_moment_tagOrBuilder getTagsRecOrBuilder(
            int index);

    List<QdMessage$qd_user_relatedness>
    getRelsList();
    QdMessage$qd_user_relatedness getRels(int index);
    int getRelsCount();
    List<? extends QdMessage$qd_user_relatednessOrBuilder>
    getRelsOrBuilderList();
    QdMessage$qd_user_relatednessOrBuilder getRelsOrBuilder(
            int index);
}
