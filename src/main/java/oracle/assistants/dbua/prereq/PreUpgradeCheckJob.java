/*
 * Runs the whole pre-upgrade tool group against the component manager's ConfigContext and turns
 * each task result into a PREUPGRADE PrereqResult. Each run records which results have an
 * IMMEDIATE fixup stage. On the next call, if the job is fixable, those IDs go back to the tool
 * group (for a CDB, a container-to-check-ID map goes into the context), and fixAndValidate runs
 * instead of validate. After a non-fatal run that finds the XML, the loader's data is published
 * into the context parameters, and each result is tagged with its matching containers. The three
 * collections therefore carry state from one call to the next.
 */
package oracle.assistants.dbua.prereq;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTaskGroupResult;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeCheckDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeLoader;
import oracle.sysman.assistants.dbma.dbux.validation.PreUpgradeToolGroup;

/**
 * Runs the pre-upgrade tool group and converts its results into
 * {@link PrereqResult}s.
 */
public class PreUpgradeCheckJob extends PrereqJob<List<PrereqResult>> {
	/**
	 * Reused across calls: fixup IDs are set on this instance, and the loader is read back from it
	 * after a run.
	 */
	private PreUpgradeToolGroup preUpgrdToolGrp = new PreUpgradeToolGroup();
	private List<String> containers;
	/**
	 * Maps a container name to the IDs of results that are YES-fixable in that container. It is
	 * passed as CONTAINER_CHECKID_MAP on the next fixing run for a CDB.
	 */
	private Map<String, List<String>> containerFixupIDsMap;
	/**
	 * Holds message IDs from results with an IMMEDIATE fixup stage. They are handed to the tool
	 * group on the next fixing run for a non-CDB.
	 */
	private ArrayList<String> fixupIDs;

	public PreUpgradeCheckJob() {
		super(prereqBundle.getString("PrereqResource.type.preupgrade"));

		preUpgrdToolGrp = new PreUpgradeToolGroup();
		// The tool group logs debug output only when a debug argument was passed on the command
		// line.
		preUpgrdToolGrp.setEnableDebugLog(CommandLineArgumentHandler.getInstance().isArgumentPassed("debug"));
		containers = new ArrayList<String>();
		containerFixupIDsMap = new HashMap<String, List<String>>();
		fixupIDs = new ArrayList<String>();
	}

	@Override
	public List<PrereqResult> call() {
		setStatus(Status.INPROGRESS);

		CompManager cmpManager = CompManager.getInstance();
		ConfigContext cfgContext = cmpManager.getConfigContext();

		// Uses what the previous call gathered; on a first call both the list and the map are
		// empty.
		if (isFixable()) {
			logger.info("Running fixups...");
			if (cfgContext.getSourceDbInfo().isCDB()) {
				cfgContext.getParameters().put("CONTAINER_CHECKID_MAP", containerFixupIDsMap);
				logger.info("CONTAINER_CHECKID_MAP: " + containerFixupIDsMap);
			} else {
				preUpgrdToolGrp.setFixupTaskIds(fixupIDs);
				logger.info("Fixup IDs: " + fixupIDs);
			}
		}

		List<PrereqResult> preUpgrdResults = new ArrayList<PrereqResult>();
		ValidationTaskGroupResult groupResult = null;

		if (isFixable()) {
			groupResult = preUpgrdToolGrp.fixAndValidate(cfgContext);
		} else {
			groupResult = preUpgrdToolGrp.validate(cfgContext);
		}
		// A null group result, or one with no task results, fails the job with an empty list. The
		// state from the previous run is left untouched because the clearing happens later.
		if (groupResult == null) {
			setStatus(Status.FAILED);
			return preUpgrdResults;
		}

		List<ValidationResultSet> validationResults = groupResult.getTaskResults();

		if (validationResults == null || validationResults.size() == 0) {
			setStatus(Status.FAILED);
			return preUpgrdResults;
		}
		// State is cleared only once there are results to rebuild it from. fixable becomes true if
		// any result has an IMMEDIATE stage.
		fixupIDs.clear();
		containers.clear();
		containerFixupIDsMap.clear();
		setFixable(false);
		for (ValidationResultSet validationResult : validationResults) {
			PrereqResult prereqResult = toPrereqResult(validationResult);
			prereqResult.setType(PrereqResult.Type.PREUPGRADE);
			preUpgrdResults.add(prereqResult);
			if ("IMMEDIATE".equalsIgnoreCase(prereqResult.getFixupStage())) {
				setFixable(true);
				List<ValidationMessage> msgs = prereqResult.getMessages();
				for (int i = 0; i < msgs.size(); i++) {
					fixupIDs.add(msgs.get(i).getMessageID());
				}
			}
		}

		// A fatal group status fails the job but still returns the converted results. containers
		// and the map stay empty because the loader step below is skipped.
		if ("FAILED_FATAL".equalsIgnoreCase(groupResult.getStatus())) {
			setStatus(Status.FAILED);
			return preUpgrdResults;
		}

		logger.info("Loading Pre-upgrade info from XML.");

		// Prefers the spool file named in the context parameters; if there is none, falls back to
		// upgrade.xml in the log directory.
		String upgradeXML = (String) cfgContext.getParameters().get("preUpgradeSpoolFile");
		if (upgradeXML == null) {
			upgradeXML = cfgContext.getLogDir() + File.separator + "upgrade.xml";
		}
		File upgradeFile = new File(upgradeXML);
		// Without the XML, the results are returned with the job status still INPROGRESS and no
		// container data.
		if (!upgradeFile.exists()) {
			return preUpgrdResults;
		}

		PreUpgradeLoader preUpgrdLoader = preUpgrdToolGrp.getPreUpgLoader();

		cmpManager.setPreUpgradeLoader(preUpgrdLoader);
		Map<String, Object> cfgParams = cfgContext.getParameters();
		cfgParams.put("LOGGING_DIRECTORY", cfgContext.getLogDir());
		cfgParams.put("SUPPORTED_VERSIONS", preUpgrdLoader.getSupportedOracleVersions());
		cfgParams.put("TABLESPACE", preUpgrdLoader.getTablespaceDOs());
		cfgParams.put("ARCHIVELOGS", preUpgrdLoader.getArchLogsDOs());
		cfgParams.put("FLASHBACKLOGS", preUpgrdLoader.getFlashbackLogsDOs());
		// Exposes the loader's tablespace, archive log and flashback data through the shared
		// context parameters, and marks that the tool has already run.
		cfgParams.put("SKIP_PREUPGRADE_TOOL_RUN", Boolean.TRUE);

		List<PreUpgradeLoader.RdbmsUpgrdDO> rdos = preUpgrdLoader.getRdbmsUpgrdDOs();

		for (PreUpgradeLoader.RdbmsUpgrdDO rdo : rdos) {
			containers.add(rdo.getContainerName());
			containerFixupIDsMap.put(rdo.getContainerName(), new ArrayList<>());
			PreUpgradeCheckDO[] pdos = rdo.getPreUpgradeCheckDOs();

			// Each check in a container is matched to the first result with the same ID, ignoring
			// case. For example, a check found in containers A and B adds both to that result, and
			// if the result is YES-fixable its ID goes into both containers' lists.
			for (PreUpgradeCheckDO pdo : pdos) {
				for (PrereqResult result : preUpgrdResults) {
					if (!pdo.getId().equalsIgnoreCase(result.getID())) {
						continue;
					}
					result.addContainer(rdo.getContainerName());
					if (result.getFixable() == PrereqResult.Fixable.YES) {
						containerFixupIDsMap.get(rdo.getContainerName()).add(result.getID());
					}
					break;
				}
			}
		}
		setStatus(Status.SUCCEEDED);
		return preUpgrdResults;
	}

	@Override
	public List<String> getContainers() {
		return containers;
	}

	/**
	 * Filters and returns the {@link PrereqResult}s with the given status.
	 */
	public List<PrereqResult> getResult(PrereqResult.Status status) {
		// Copies the matching results into a new list, compared by identity of the status value.
		List<PrereqResult> filterResults = new ArrayList<PrereqResult>();
		List<PrereqResult> results = getResult();
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).getStatus() == status) {
				filterResults.add(results.get(i));
			}
		}
		return filterResults;
	}
}
