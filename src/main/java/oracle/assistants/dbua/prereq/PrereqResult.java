package oracle.assistants.dbua.prereq;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.assistants.common.validationfwk.ValidationMessage;

/**
 * Class containing results of a prereq check.
 *
 */
public class PrereqResult {

  private String id;
  private Type type;
  private ResultType resultType;
  private Status status;
  private String description;
  private Fixable fixable;
  private String fixableResId;
  private String fixupStage;
  private List<ValidationMessage> msgs;
  private Map<String, MessageHolder> containerMsgMap;
  private boolean separator;

  /**
   * resourceID is built from the lowercased name, e.g. DB_CUSTOM gives
   * "PrereqResource.type.db_custom".
   */
  public enum Type {
    PREUPGRADE, 
    DB_CUSTOM, 
    RAC_CUSTOM;
    
    /**
     * hidden is a public mutable field on a shared enum constant, so a change is seen by every
     * user of that constant.
     */
    public boolean hidden = false;
    public String resourceID = "PrereqResource.type."+name().toLowerCase();
  }
  
  public enum ResultType {
    SUCCESSFUL_CHECKS, 
    FAILED_CHECKS_USER_ACTION_REQUIRED,
    FAILED_CHECKS_NO_USER_ACTION_REQUIRED,
    PREUPGRADE_RECOMMENDATIONS_CHECKS,
    POSTUPGRADE_RECOMMENDATIONS_CHECKS,
    INFORMATION_CHECKS;
    
    public boolean hidden = false;
    public String resourceID = "PrereqResource.resultType."+name().toLowerCase();
  }
  
  /**
   * Severity rises from SUCCESS 0 to ERROR 4. UNDEFINED is -1, below SUCCESS.
   */
  public enum Status { 
    SUCCESS(0), 
    INFO(1), 
    RECOMMEND(2),
    WARNING(3), 
    ERROR(4), 
    UNDEFINED(-1);
    
    public int severity;
    public String resourceID = "PrereqResource.status."+name().toLowerCase();
    
    Status(int sev) {severity = sev;}
  }
  
  public enum Fixable { 
    YES, 
    AUTO, 
    MANUAL,
    FIXED,
    UNDEFINED;
    
    public String resourceID = "PrereqResource.fixable."+name().toLowerCase();
  }
  
  /**
   * Holds messages for one container. Causes and actions are kept in parallel lists and read by
   * index.
   */
  private class MessageHolder {
    List<String> brokenRules;
    List<String> actionMsgs;
    String fixupMsg;
    
    MessageHolder() {
      brokenRules = new ArrayList<String>();
      actionMsgs = new ArrayList<String>();
      // Starts empty rather than null, so a container with no fixup prints no fixup line.
      fixupMsg = "";
    }
    
    /**
     * Leaves fixupMsg untouched.
     */
    void clearMsgs() {
      brokenRules.clear();
      actionMsgs.clear();
    }
  }
  
  /**
   * id, type, resultType, fixupStage and msgs stay null until set.
   */
  public PrereqResult(){
    setDescription("");
    setStatus(Status.UNDEFINED);
    setFixable(Fixable.UNDEFINED);
    setSeparator(false);
    // Insertion order is kept, so containers are listed in the order they were first added.
    containerMsgMap = new LinkedHashMap<String,MessageHolder>();
  }
  
  /**
   * Get ID of prereq result.
   * 
   * @return String containing ID.
   */
  public String getID() {
    return id;
  }
  
  /**
   * Set the ID of a prereq result.
   * 
   * @param id String containing ID to be set.
   */
  public void setID(String id) {
    this.id = id;
  }
  
  /**
   * Get Type of prereq result.
   * 
   * @return Type of prereq result.
   */
  public Type getType() {
    return type;
  }
  
  /**
   * Set the Type of a prereq result.
   * 
   * @param type Type of prereq result to be set.
   */
  public void setType(Type type) {
    this.type = type;
  }
  
  /**
   * Get ResultType of prereq result.
   * 
   * @return ResultType of prereq result.
   */
  public ResultType getResultType() {
    return resultType;
  }
  
  /**
   * Set the ResultType of a prereq result.
   * 
   * @param resultType ResultType of prereq result to be set.
   */
  public void setResultType(ResultType resultType) {
    this.resultType = resultType;
  }
  
  /**
   * Get Status of prereq result.
   * 
   * @return Status of prereq result.
   */
  public Status getStatus() {
    return status;
  }
  
  /**
   * Set the Status for a prereq result.
   * 
   * @param status Status of prereq result to be set.
   */
  public void setStatus(Status status) {
    this.status = status;
  }
  
  /**
   * Get fixability for a prereq result.
   * 
   * @return Fixable flag for a prereq result.
   */
  public Fixable getFixable() {
    return fixable;
  }
  
  /**
   * Set the Fixable for a prereq result.
   * 
   * @param fixable Fixable Flag for a prereq result.
   */
  public void setFixable(Fixable fixable) {
    this.fixable = fixable;
    // fixable must not be null, because toString on null throws. MANUAL gives
    // "PrereqResource.fixable.manual".
    setFixableResId(fixable.toString());
  }
  
  /**
   * Get fixability resource ID.
   * 
   * @return String containing the resource ID 
   */
  public String getFixableResId() {
    return fixableResId;
  }
  
  /**
   * Set fixability resource ID.
   * 
   * @param res String to set the fixability resource ID to 
   */
  public void setFixableResId(String res) {
    // res must not be null.
    this.fixableResId = "PrereqResource.fixable." + res.toLowerCase();
  }
  
  /**
   * Get fixup stage for non-manual fixup prereq checks.
   * 
   * @return String containing the fixup stage.
   */
  public String getFixupStage() {
    return this.fixupStage;
  }
  
  /**
   * Set the fixup stage for this result.
   * 
   * @param fixupStage String to set the fixup stage to
   */
  public void setFixupStage(String fixupStage) {
    this.fixupStage = fixupStage;
  }

  /**
   * Get result description (meaningful name).
   *
   * @return The string description for the result.
   */
  public String getDescription(){
    return description;
  }

  /**
   * Set the result description (meaningful name).
   * @param description The string description for the result.
   */
  public void setDescription(String description){
    this.description = description;
  }
  
  /**
   * Get set of containers for this result.
   * 
   * @return Set of containers for this result.
   */
  public Set<String> getContainers() {
    // This is a live view of the map keys, so containers added later appear in it.
    return containerMsgMap.keySet();
  }
  
  /**
   * Add a container to the result.
   * 
   * @param container String containing the container name.
   */
  public void addContainer(String container) {
    // A null name is ignored. An existing name keeps its holder and messages.
    if (container != null && !containerMsgMap.containsKey(container))
      containerMsgMap.put(container, new MessageHolder());
  }
  
  /**
   * Set the messages for this result.
   * 
   * @param msgs List of messages for this result.
   */
  public void setMessages(List <ValidationMessage> msgs) {
    this.msgs = msgs;
  }
  
  /**
   * Get messages for this result.
   * 
   * @return List of messages for this result.
   */
  public List <ValidationMessage> getMessages() {
    return msgs;
  }
  
  /**
   * Check if result is a separator (used to display extra line in UI).
   * 
   * @return True if result is a separator, False otherwise.
   */
  public boolean isSeparator() {
    return separator;
  }
  
  /**
   * Set whether or not result is a separator.
   * 
   * @param separator True is result is to be a separator , False otherwise.
   */
  public void setSeparator(boolean separator) {
    this.separator = separator;
  }
  
  /**
   * Get result description as a string.
   * 
   * @return String containing result description.
   */
  @Override
  public String toString(){
    return "RESULT: "+description+", STATUS: "+status;
  }
  
  /**
   * Add a broken rule for a result encountered in the given container.
   * 
   * @param brokenRule String containing the broken rule.
   * @param containerName String containing the container name.
   */
  public void addBrokenRule(String brokenRule, String containerName) {
    addContainer(containerName);
    // containerName must not be null. Otherwise no holder is created and get returns null.
    containerMsgMap.get(containerName).brokenRules.add(brokenRule);
  }
  
  /**
   * Add an action message for a result encountered in the given container.
   * 
   * @param actionMsg String containing the action message
   * @param containerName String containing the container name.
   */
  public void addActionMsg(String actionMsg, String containerName) {
    addContainer(containerName);
    containerMsgMap.get(containerName).actionMsgs.add(actionMsg);
  }
  
  /**
   * Add a fixup message after a fixup was run.
   *
   * @param fixupMsg   The fixup message from preupgrade.
   * @param containerName String containing the container name.
   */
  public void addFixupMsg(String fixupMsg, String containerName) {
    addContainer(containerName);
    // Replaces any earlier fixup message for the container instead of appending to it.
    containerMsgMap.get(containerName).fixupMsg=fixupMsg;
  }
  
  /**
   * Get broken rules for a result in particular container
   * (if already obtained at some point).
   * 
   * @param containerName String containing the container to be checked.
   * 
   * @return List of broken rules for the given container.
   */
  public List<String> getBrokenRules(String containerName) {
    // Valid only for names in getContainers(). An unknown name has no holder and throws
    // NullPointerException.
    return containerMsgMap.get(containerName).brokenRules;
  }
  
  /**
   * Get action messages for a result in particular container
   * (if already obtained at some point).
   *
   * @param containerName String containing the container to be checked.
   *
   * @return List of action messages for the given container.
   */
  public List<String> getActionMsgs(String containerName) {
    return containerMsgMap.get(containerName).actionMsgs;
  }
  
  /**
   * Get fixup message for a result in particular container
   * (if already obtained at some point).
   *
   * @param containerName String containing the container to be checked.
   *
   * @return The fixup message from preupgrade.
   */
  public String getFixupMsg(String containerName) {
    return containerMsgMap.get(containerName).fixupMsg;
  }
  
  /**
   * Clear messages so they are not reported more than once.
   */
  public void clearResults() {
    // Containers and fixup messages stay. Only causes and actions are emptied.
    for (String container : containerMsgMap.keySet())
      containerMsgMap.get(container).clearMsgs();
  }
}
