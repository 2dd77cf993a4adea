/*
 * Declares the read-only view shared by the message and its builder: presence checks, value
 * getters and list accessors for each field. Code that accepts this type can read either a
 * finished message or one still being built.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMessage$qd_user_relatednessOrBuilder extends
    MessageOrBuilder {

  // optional string jid = 1;
  boolean hasJid();
  /**
   * Returns the text form; getJidBytes returns the raw UTF-8 bytes of the same value.
   */
  String getJid();
  ByteString getJidBytes();

  // optional uint32 care = 2;
  boolean hasCare();
  int getCare();

  // optional uint32 contact_total = 3;
  boolean hasContactTotal();
  int getContactTotal();

  // repeated .qd_contact contacts = 4;
  List<QdMessage$qd_contact>
      getContactsList();
  /**
   * Index must lie in 0..getContactsCount()-1.
   */
  QdMessage$qd_contact getContacts(int index);
  int getContactsCount();
  List<? extends QdMessage$qd_contactOrBuilder>
      getContactsOrBuilderList();
  /**
   * Gives either a finished contact or a builder view of it, depending on the implementation.
   */
  QdMessage$qd_contactOrBuilder getContactsOrBuilder(
      int index);

  // optional uint32 star = 5;
  boolean hasStar();
  int getStar();

  // repeated .qd_moment_tag tags = 6;
  List<QdMessage$qd_moment_tag>
      getTagsList();
  QdMessage$qd_moment_tag getTags(int index);
  int getTagsCount();
  List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsOrBuilderList();
  QdMessage$qd_moment_tagOrBuilder getTagsOrBuilder(
      int index);

  // optional uint32 care_from = 7;
  boolean hasCareFrom();
  int getCareFrom();

  // repeated .qd_moment_tag tags_from = 8;
  List<QdMessage$qd_moment_tag>
      getTagsFromList();
  QdMessage$qd_moment_tag getTagsFrom(int index);
  int getTagsFromCount();
  List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsFromOrBuilderList();
  QdMessage$qd_moment_tagOrBuilder getTagsFromOrBuilder(
      int index);

  // repeated .qd_moment_tag tags_rec = 9;
  List<QdMessage$qd_moment_tag>
      getTagsRecList();
  QdMessage$qd_moment_tag getTagsRec(int index);
  int getTagsRecCount();
  List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsRecOrBuilderList();
  QdMessage$qd_moment_tagOrBuilder getTagsRecOrBuilder(
      int index);

  // optional uint32 care_next = 10;
  boolean hasCareNext();
  int getCareNext();

  // optional string blackboard = 11;
  boolean hasBlackboard();
  /**
   * Same text and bytes pairing as jid.
   */
  String getBlackboard();
  ByteString getBlackboardBytes();
}
