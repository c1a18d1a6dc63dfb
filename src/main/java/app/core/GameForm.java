package app.core;

import java.util.Random;

import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

public class GameForm extends BaseForm {
    public static byte[][] abilityGrades = new byte[256][32];
    public static int abroadFlag;
    public static String[] abroadNames = blank(256);
    public static int abroadStage;
    public static int abroadStudentIndex;
    public static int abroadType;
    public static int[] achievementFlags = new int[256];
    public static int actionCount;
    public static int actionCounter;
    public static int[] actionCounts = new int[256];
    public static int actionIndex;
    public static byte[] actionItemIds = new byte[256];
    public static int[] actionTargets = new int[256];
    public static int[] actionTypes = new int[256];
    public static int activeCount;
    public static int[] activeFlags2 = new int[256];
    public static int[] activeSubjects = new int[256];
    public static int[] activityIds = new int[256];
    public static int[] actorFlagD = new int[256];
    public static int[] actorFriends = new int[256];
    public static int[] actorGroup = new int[256];
    public static int[] actorLocked = new int[256];
    public static int[] actorMoney = new int[256];
    public static int[] actorPhase = new int[256];
    public static int[][] actorRelations = new int[256][32];
    public static int[] actorSeat = new int[256];
    public static int[] actorSex = new int[256];
    public static int[][] actorSkills = new int[256][32];
    public static int advisorIndex;
    public static String[] advisorNames = blank(256);
    public static int[] advisorRoster = new int[256];
    public static int[][] affinityTable = new int[256][32];
    public static int afterTalkAction;
    public static Image altBackdrop;
    public static int anchorRow;
    public static int animFrame;
    public static int[] animRootA = new int[256];
    public static int[] animRootB = new int[256];
    public static int[] animSetExtra = new int[256];
    public static int[] animSetFlag = new int[256];
    public static int[] animSetKindC = new int[256];
    public static int[] animSetParams = new int[256];
    public static int[][] animSetSubA = new int[256][32];
    public static int[][] animSetSubB = new int[256][32];
    public static int animTick;
    public static int archiveStamp;
    public static int[] areaStatus = new int[256];
    public static int[] armorOf = new int[256];
    public static int[] assignedIds = new int[256];
    public static int[][] assignedStaff = new int[256][32];
    public static int[] attackPower = new int[256];
    public static int[] attendance = new int[256];
    public static int[] auraTurns = new int[256];
    public static Image bannerImage;
    public static int bannerTick;
    public static int baseAverage;
    public static int[][] baseMembers = new int[256][32];
    public static int[][] baseStats = new int[256][32];
    public static int[] baseValues = new int[256];
    public static int battleCount;
    public static int[] bestIncome2 = new int[256];
    public static int[] bestRanks = new int[256];
    public static int[] bodyGender = new int[256];
    public static int[] bodyRole = new int[256];
    public static int bodyShape;
    public static int[] bonusA = new int[256];
    public static int bonusBlue;
    public static int bonusFlag;
    public static int bonusLevel;
    public static int bonusRed;
    public static int bonusReturnScreen;
    public static int bookedCount;
    public static Image bootImage;
    public static int bossId;
    public static int[] budget = new int[15];
    public static int[] bufferB = new int[256];
    public static int[] buildCounts = new int[256];
    public static int[] buildingClass = new int[256];
    public static int buildingCount;
    public static int buildingCount2;
    public static int[] buildingCounts = new int[256];
    public static int[] buildingFacility = new int[256];
    public static int[] buildingHp = new int[256];
    public static int[] buildingIds = new int[256];
    public static int[] buildingKinds = new int[256];
    public static String[] buildingNames = blank(256);
    public static int[] buildingShapes = new int[256];
    public static int[] buildingShown = new int[256];
    public static int[] buildingSizes = new int[256];
    public static int[] buildingState = new int[256];
    public static int[] buildingTiers = new int[256];
    public static int[] buildingTypes = new int[256];
    public static int[] buildingValues = new int[256];
    public static int[] buildingX = new int[256];
    public static int[] buildingY = new int[256];
    public static int[] builtCounts = new int[256];
    public static Image[] buttonImages = new Image[4];
    public static int cameraDelay;
    public static int cameraFromX;
    public static int cameraFromY;
    public static int[] cameraKeyB = new int[256];
    public static int cameraMoving;
    public static int cameraToX;
    public static int cameraToY;
    public static int cameraX;
    public static int cameraY;
    public static int candidateCount;
    public static int[] candidateIds = new int[256];
    public static int candidatePick;
    public static int[] candidates = new int[256];
    public static byte[][] cardColors = new byte[256][32];
    public static Image cardImage0;
    public static Image cardImage4;
    public static int[] careerChoice = new int[256];
    public static int careerCount;
    public static int[] careerFixed = new int[256];
    public static int[] careerFlags = new int[256];
    public static String[] careerNames = blank(256);
    public static int[] careerPassCount = new int[256];
    public static int[] careerSalaries = new int[256];
    public static int careerTarget;
    public static int[] careerTier = new int[256];
    public static int[] careerUnlock = new int[256];
    public static int cellCount;
    public static int[][] cellFlags = new int[256][32];
    public static int[][] cellHeights = new int[256][32];
    public static int[][] cellKind = new int[256][32];
    public static int[][] cellValue = new int[256][32];
    public static int[] cellWeight = new int[256];
    public static int[] certificateCounts = new int[256];
    public static int certificateIndex;
    public static String[] certificateNames = blank(256);
    public static int[] certificateOrder = new int[256];
    public static Image certificateSheet;
    public static int certificateTotal;
    public static int[][] chainRanks = new int[256][32];
    public static int[] chainTiers = new int[256];
    public static int challengeCount;
    public static int[] challengeLevels = new int[256];
    public static int[] challengeStates = new int[256];
    public static int characterCount;
    public static int[] characterFamily = new int[256];
    public static String[] characterFullName = blank(256);
    public static int[] characterRank = new int[256];
    public static int[] characterRare = new int[256];
    public static int[] characterRole = new int[256];
    public static int[] characterState = new int[256];
    public static int cheatIndex;
    public static int chestBase;
    public static int chestCount;
    public static int[] chestFlags = new int[256];
    public static int[] chestItems = new int[256];
    public static int choiceIndex;
    public static int choiceVisible;
    public static int choiceY;
    public static int[] classBonus = new int[256];
    public static int[] classImageIds = new int[256];
    public static int[] classIndexes = new int[256];
    public static int[][] classMembers = new int[256][32];
    public static int classroomCount;
    public static int[][][] classroomSlots = new int[7][2][3];
    public static int clearFlag;
    public static int clubCount;
    public static int[] clubCounts = new int[256];
    public static int clubDuration;
    public static int[] clubIcons = new int[256];
    public static int clubId;
    public static int clubIndex;
    public static int[] clubLevels = new int[256];
    public static byte[] clubMembership = new byte[256];
    public static String[] clubNames = blank(256);
    public static String[] clubNames3 = blank(256);
    public static int clubProgress;
    public static int[] clubState = new int[256];
    public static int[] clubStrength = new int[256];
    public static int[][] clubTable = new int[256][32];
    public static int clubType;
    public static int[] clubTypes = new int[256];
    public static int confessTarget;
    public static int confessTimer;
    public static int confirmChoice;
    public static int confirmId;
    public static int connectState;
    public static int contestActive;
    public static int contestId;
    public static int contestIndex;
    public static int contestLuck;
    public static int contestPerson;
    public static int contestPrize;
    public static int[] contestPrizes = new int[256];
    public static int[] contestState = new int[256];
    public static int[] cosTable = new int[240];
    public static int[] costLevels = new int[256];
    public static int[] costs = new int[256];
    public static int countA;
    public static int countB;
    public static int[] counterA2 = new int[256];
    public static int[] countryIndex = new int[256];
    public static int craftDuration;
    public static int craftItem;
    public static int craftProgress;
    public static byte[][] cropSlots = new byte[256][32];
    public static int[][] cropYields = new int[256][32];
    public static int crowdLevel;
    public static int currentItem;
    public static int currentMusic;
    public static int cursorColumn;
    public static Image cursorImage;
    public static Image[] cursorImages = new Image[63];
    public static int cursorLocked;
    public static int cursorMode;
    public static Image cursorSheet;
    public static int cursorX;
    public static int cursorY;
    public static int cycleIndex;
    public static int[] cyclePos = new int[256];
    public static int[] damageOf = new int[256];
    public static short[][] damageTable = new short[256][32];
    public static int dataCountK;
    public static int dayIndex;
    public static int debugCursor;
    public static int debugEventIndex;
    public static int[] debugFlags = new int[256];
    public static int debugFlip;
    public static int debugMode;
    public static int[] debugOptions = new int[256];
    public static int debugPage;
    public static int debugPattern;
    public static int debugPose;
    public static int debugReturnMode;
    public static int debugSide;
    public static int debugSprite;
    public static int debugTab;
    public static int debugX;
    public static int debugY;
    public static int[][] decorMap = new int[256][32];
    public static int[] defaultCareers = new int[256];
    public static int defaultIndex;
    public static Image[] dialogImages = new Image[3];
    public static int dictCount;
    public static int[] dictUnlocked = new int[256];
    public static Image digitSheet;
    public static int dirIndex;
    public static int drawCounter;
    public static int effectCount2;
    public static String[] effectNames = blank(256);
    public static int[][] effectTable = new int[256][32];
    public static int elapsedWeeks;
    public static int eligibleCount;
    public static int[] eligibleIds = new int[256];
    public static int employRate;
    public static int[] enrollmentCounts = new int[256];
    public static int[] entityKindA = new int[256];
    public static int entryIndex;
    public static int epValue;
    public static String eventCaption = "";
    public static int[] eventCost = new int[256];
    public static int[] eventCostume = new int[256];
    public static int[] eventCount = new int[256];
    public static int eventExtra;
    public static int eventFinished;
    public static int eventFlag;
    public static int[] eventGuest = new int[256];
    public static int eventImage;
    public static int eventImageMode;
    public static int eventImagePage;
    public static int[] eventKinds = new int[256];
    public static int eventMoney;
    public static int eventMoneyType;
    public static int[] eventMonth = new int[256];
    public static String[] eventName = blank(256);
    public static String[] eventNames = blank(256);
    public static int eventNextImage;
    public static int[] eventPair = new int[256];
    public static int[] eventPointGains = new int[256];
    public static int[] eventRank = new int[256];
    public static int eventResult;
    public static int eventReturnScreen;
    public static int[] eventRewards = new int[256];
    public static int eventRoll;
    public static int[] eventState = new int[256];
    public static int[] eventStates = new int[256];
    public static int eventTarget;
    public static int eventTestIndex;
    public static String eventText = "";
    public static int eventTick;
    public static int eventTicks;
    public static int eventTimerB;
    public static String eventTitle = "";
    public static int eventTotal;
    public static int eventType;
    public static int[] eventTypes = new int[256];
    public static int examPassed;
    public static String[] examSubjectNames = blank(256);
    public static int extraCount;
    public static int faceCount;
    public static int faceIndex;
    public static int[] faceList = new int[256];
    public static int faceShape;
    public static int[] facilityActive = new int[256];
    public static int[] facilityBuiltCount = new int[256];
    public static int[] facilityCapacities = new int[256];
    public static int[] facilityCategory = new int[256];
    public static int[] facilityClub = new int[256];
    public static int facilityCount;
    public static int[] facilityId = new int[256];
    public static int[] facilityIndex = new int[256];
    public static int[] facilityItem = new int[256];
    public static int[] facilityLevels = new int[256];
    public static int[] facilityMaxPeople = new int[256];
    public static String[] facilityNames = blank(256);
    public static int[] facilityStates = new int[256];
    public static int[] facilityTimers = new int[256];
    public static int facilityTypeCount;
    public static int[] facilityTypes = new int[256];
    public static int[] facilityUnlock = new int[256];
    public static int[] facilityValues = new int[256];
    public static int[] facilityVisitors = new int[256];
    public static int[] facilityX = new int[256];
    public static int[] facilityY = new int[256];
    public static int[] failCounters = new int[256];
    public static String[] familyJob = blank(256);
    public static int[] familyWealth = new int[256];
    public static String[] farmSchoolNames = blank(256);
    public static Image fenceSprite;
    public static int flagA;
    public static int flagB;
    public static int[] flags = new int[256];
    public static int[] flashFrame = new int[256];
    public static Image[] flashImages = new Image[256];
    public static int[] flashX = new int[256];
    public static int focusBuilding;
    public static int focusX;
    public static int focusY;
    public static int focusedSlot;
    public static int frame;
    public static int freeSlot;
    public static int friendCount;
    public static int[] friendItems = new int[256];
    public static int[] friendList = new int[256];
    public static int[][] friendship = new int[256][32];
    public static int fundsGranted;
    public static int fundsTier;
    public static int glyphIndex;
    public static int goalLineX;
    public static String[] gradNames = blank(256);
    public static int[][] gradeGroups = new int[256][32];
    public static int[][] groundMap = new int[256][32];
    public static int[][] groupIds = new int[256][32];
    public static int[][] groupMembers = new int[256][32];
    public static int[] groupSizes = new int[256];
    public static int[][] groupTimes = new int[256][32];
    public static int[][] guideFaces = new int[256][32];
    public static int happyFlag;
    public static int[] headCounts = new int[256];
    public static int[] heightPx = new int[256];
    public static int[] highScoreFlags = new int[256];
    public static String[] highScoreNames = blank(256);
    public static int[] highScores = new int[256];
    public static int hintFlag;
    public static int[] hitCounts = new int[256];
    public static int[] hobbyFlags = new int[256];
    public static String[] hobbyNames = blank(256);
    public static int holidayCounter;
    public static int honorCount;
    public static int hotPairCount;
    public static int hurdleCount;
    public static int[] hurdleFall = new int[256];
    public static Image hurdleSheet;
    public static int[] hurdleState = new int[256];
    public static int[] hurdleX = new int[256];
    public static int[] hurdleY = new int[256];
    public static Image iconImage0;
    public static Image iconImage1;
    public static Image iconImage10;
    public static Image iconImage11;
    public static Image iconImage12;
    public static Image iconImage13;
    public static Image iconImage2;
    public static Image iconImage3;
    public static Image iconImage4;
    public static Image iconImage5;
    public static Image iconImage6;
    public static Image iconImage7;
    public static Image iconImage8;
    public static Image iconImage9;
    public static int[] iconIndices = new int[256];
    public static int iconScale;
    public static Image iconSheet;
    public static Image iconSheet3;
    public static Image[] iconSheets = new Image[256];
    public static int idleCount;
    public static int[] incomeTotals = new int[256];
    public static int inputMode;
    public static int inputWait;
    public static String[] introTexts = blank(256);
    public static int[] itemAttack = new int[256];
    public static int[][] itemBaseStats = new int[256][32];
    public static int[] itemByType = new int[256];
    public static int[] itemCooldown = new int[256];
    public static int itemCount;
    public static String[] itemDescriptions = blank(256);
    public static String[] itemDescriptions2 = blank(256);
    public static int[] itemDuration = new int[256];
    public static int[][] itemExtraStats = new int[256][32];
    public static int[] itemFlags2 = new int[256];
    public static int[] itemKind = new int[256];
    public static int[] itemKinds2 = new int[256];
    public static int[] itemLevels = new int[256];
    public static int[] itemList = new int[256];
    public static int[] itemMana = new int[256];
    public static int[] itemMaxLevels = new int[256];
    public static int[] itemMaxStack = new int[256];
    public static int[] itemMinLevels = new int[256];
    public static String[] itemName = blank(256);
    public static int[] itemNames2 = new int[256];
    public static String[] itemNames3 = blank(256);
    public static int[] itemPower = new int[256];
    public static int[] itemPrices = new int[256];
    public static int[] itemQuantities = new int[256];
    public static int[] itemRank = new int[256];
    public static int[] itemRanks = new int[256];
    public static int[] itemRarity = new int[256];
    public static int[] itemState = new int[256];
    public static int[] itemStock = new int[256];
    public static int[] itemStocks = new int[256];
    public static int itemTarget;
    public static int itemTotal;
    public static int itemTypeCount;
    public static int[] itemUnlock = new int[256];
    public static int itemsCollected;
    public static String[] jobNames = blank(256);
    public static int jumpHeight;
    public static int jumpState;
    public static int jumpTime;
    public static int jumpVelocity;
    public static int kindId;
    public static int[] kindValues = new int[256];
    public static String[] labels = blank(256);
    public static Image largeIconSheet;
    public static int lastEvent;
    public static int lastEventPerson;
    public static int lastSlot;
    public static int[] lastSubCursor = new int[256];
    public static int layerCount;
    public static int[][] levelWeights = new int[256][32];
    public static int lineCount;
    public static int lineIndex;
    public static String[] lines = blank(64);
    public static int listCount;
    public static Image listImage0;
    public static Image listImage1;
    public static Image[] listImages = new Image[4];
    public static int[] listItems = new int[256];
    public static int listScrollB;
    public static int loadFlag;
    public static int[][] mapData = new int[32][32];
    public static int mapHeight;
    public static int[][] mapHeights = new int[32][32];
    public static int[] mapHighScores = new int[256];
    public static int[][] mapIndices = new int[32][32];
    public static int mapWidth;
    public static int markerIndex;
    public static int maxFacilityLevel;
    public static int maxLevel;
    public static int maxScore;
    public static int medalCount;
    public static int[] medalFlags = new int[256];
    public static int memberCount;
    public static int menuAnim;
    public static int menuCursor;
    public static int menuOpen;
    public static int[][] menuValues = new int[256][32];
    public static int messageCode;
    public static String messageLine1 = "";
    public static String messageLine2 = "";
    public static int miniGameStarted;
    public static int miniGameState;
    public static int[] missCounts = new int[256];
    public static int modeCode;
    public static int modeForm;
    public static long money;
    public static String[] monsterDescriptions = blank(256);
    public static int month;
    public static int[] monthlyCounters = new int[256];
    public static int[] moodBoosts = new int[256];
    public static int[] newMarks = new int[256];
    public static Image numberImage88;
    public static Image numberImage89;
    public static int[] numberIndices = new int[256];
    public static int[] objectKind = new int[256];
    public static int[][] objectMap = new int[256][32];
    public static int[] obstacleType = new int[256];
    public static Image offscreenImage;
    public static int optionMode;
    public static int[] optionValues = new int[256];
    public static int overlayFlag;
    public static int pageDown;
    public static int pageTick;
    public static int pageUp;
    public static int paintingCount;
    public static Image[] panelImages = new Image[256];
    public static Graphics panelMain;
    public static int partnerIndex;
    public static int[] pathIndices = new int[256];
    public static int[] pathLengths = new int[256];
    public static int[][] pathX = new int[256][32];
    public static int[][] pathY = new int[256][32];
    public static int pauseTimer;
    public static int pendingCommand;
    public static int pendingEvent;
    public static int pendingFlag;
    public static String pendingMessage = "";
    public static int pendingMoney;
    public static int pendingMoneyType;
    public static int pendingNode;
    public static int pendingPointType;
    public static int pendingPoints;
    public static int pendingResult;
    public static int pendingStudent;
    public static String pendingTitle = "";
    public static int percentGood;
    public static int periodIndex;
    public static int[] personCharacter = new int[256];
    public static int[] personClass = new int[256];
    public static int[][] personContest = new int[256][32];
    public static int[] personCostume = new int[256];
    public static int personCount;
    public static int[] personFace = new int[256];
    public static int[] personRoom = new int[256];
    public static int[] personState = new int[256];
    public static int[] personType = new int[256];
    public static int phase;
    public static int phaseA;
    public static int phaseTimer;
    public static int pickCount;
    public static int[] pickItems = new int[256];
    public static int pinnedCount;
    public static int[] pinnedIndices = new int[256];
    public static int[] placeBuffer = new int[256];
    public static int placeCount;
    public static int placeFacility;
    public static int placement;
    public static int placingIndex;
    public static String playerName = "";
    public static String[] playerNames = blank(256);
    public static int[] popupArgs = new int[256];
    public static int popupIndex;
    public static int[] portraitIndex = new int[256];
    public static int[] portraitRow = new int[256];
    public static int[] portraitType = new int[256];
    public static Image[] portraits = new Image[256];
    public static int powerLevel;
    public static int[] previousScores = new int[256];
    public static int previousScreen;
    public static int[] pupilPassed = new int[256];
    public static int queuedMusic;
    public static int racePhase;
    public static int raceTicks;
    public static Random random = new Random();
    public static int rankBonus;
    public static int[][] rankBonusTable = new int[256][32];
    public static int[][] rankCost = new int[256][32];
    public static int[] rankEffects = new int[256];
    public static int[] rankHistory = new int[15];
    public static int reachableCount;
    public static int recordIndex;
    public static long[] recordScores = new long[256];
    public static int[] recordValues = new int[256];
    public static int redraw;
    public static int redrawMode;
    public static int refreshTick;
    public static int requestCount;
    public static int[] requestId = new int[256];
    public static int[] requestKind = new int[256];
    public static int requestedMode;
    public static int[][] requiredStats = new int[256][32];
    public static int rescueCap;
    public static int[] rescueLevel = new int[256];
    public static String[] researchName = blank(256);
    public static int[] researchPoints = new int[256];
    public static int resultCode;
    public static int resultCount;
    public static int resultIcon;
    public static int returnScreen;
    public static int rewardFlag;
    public static int[][] riseTimers = new int[256][32];
    public static int[] roleCount = new int[256];
    public static int[] roomCapacity = new int[256];
    public static int[] roomHeight = new int[256];
    public static int[][] roomMembers = new int[256][32];
    public static int[] roomScores = new int[256];
    public static int[] roomWidth = new int[256];
    public static int[] roomX = new int[256];
    public static int[] roomY = new int[256];
    public static int rowCount;
    public static String[] rowLabels = blank(256);
    public static String[] rowValues = blank(256);
    public static int runFrame;
    public static int runScore;
    public static int runnerSpeed;
    public static int runnerState;
    public static int runnerX;
    public static int runnerY;
    public static int[] salary = new int[256];
    public static String saveName = "";
    public static int[] savedUniform = new int[256];
    public static int scene;
    public static int sceneId;
    public static String schoolName = "";
    public static String[] schoolNames = blank(256);
    public static int schoolRank;
    public static int[] schoolRanks = new int[256];
    public static int score;
    public static int[][] scoreDeltas = new int[256][32];
    public static int[][] scoreTotals = new int[256][32];
    public static int screen;
    public static int screenHeight;
    public static int screenWidth;
    public static int scroll;
    public static int scrollMax;
    public static int scrollMode;
    public static int scrollStartX;
    public static int scrollStartY;
    public static int scrollX;
    public static int scrollX2;
    public static int scrollY;
    public static Image[] seasonFrames = new Image[256];
    public static int selectedActivity;
    public static int selectedBuilding;
    public static int selectedCharacter;
    public static int selectedCount;
    public static int selectedEvent;
    public static int selectedFacility;
    public static int selectedIndex2;
    public static int selectedItem;
    public static int selectedMap;
    public static int selectedPerson;
    public static int selectedSubject;
    public static int selectedTouch;
    public static int selectedUnit;
    public static int[] settingLevels = new int[256];
    public static int shakeY;
    public static int showDigits;
    public static int showLetters;
    public static int showPortrait;
    public static int showResult;
    public static int[] sinTable = new int[240];
    public static String[] skillDescs = blank(256);
    public static int[] skillDurations = new int[256];
    public static int[] skillLevels = new int[256];
    public static String[] skillNames = blank(256);
    public static int[] slotA = new int[256];
    public static int[] slotAngle = new int[256];
    public static int[] slotB = new int[256];
    public static int slotCursor;
    public static int[] slotDelay = new int[256];
    public static int[] slotDir = new int[256];
    public static int[][] slotEffect = new int[256][32];
    public static int[] slotFacing = new int[256];
    public static int[] slotFlagA = new int[256];
    public static int[] slotFlagB = new int[256];
    public static int[] slotFlagC = new int[256];
    public static int[] slotFrame = new int[256];
    public static int[] slotHits = new int[256];
    public static Image[] slotIds = new Image[256];
    public static Image[] slotImages = new Image[256];
    public static int slotIndex;
    public static int[] slotIndex2 = new int[256];
    public static int[] slotKind = new int[256];
    public static int[] slotLimit = new int[256];
    public static int[] slotLink = new int[256];
    public static int[] slotMark = new int[256];
    public static int[] slotOffset = new int[256];
    public static int[] slotOrder = new int[256];
    public static int[] slotRank = new int[256];
    public static int[] slotState = new int[256];
    public static int[] slotTimer = new int[256];
    public static int[] slotUsage = new int[256];
    public static int[] slotX = new int[256];
    public static int[] slotXCount = new int[256];
    public static int[] slotY = new int[256];
    public static int[] slotYCount = new int[256];
    public static int[] slotZ = new int[256];
    public static Image smallIconSheet;
    public static int sortMenuOpen;
    public static int sortType;
    public static int sortedCount;
    public static int[] sortedList = new int[256];
    public static Image sparkleSheet;
    public static String speakerName = "";
    public static int specialFlag;
    public static int speedLevel;
    public static int[] spriteActive = new int[256];
    public static int[] spriteDrawX = new int[256];
    public static int[] spriteDrawY = new int[256];
    public static int[] spriteFrame = new int[256];
    public static int[] spriteKind = new int[256];
    public static int[] spriteLayer = new int[256];
    public static int[] spriteSprite = new int[256];
    public static Image spriteStatus;
    public static int[] spriteSub = new int[256];
    public static int[] spriteTicks = new int[256];
    public static int[] spriteVx = new int[256];
    public static int[] spriteVy = new int[256];
    public static int[] spriteX = new int[256];
    public static int[] spriteY = new int[256];
    public static int[] starCount = new int[256];
    public static int startLineX;
    public static int[] statCounters = new int[256];
    public static String[] statNames = blank(256);
    public static String statusText2 = "";
    public static int stepCount2;
    public static int[] stepTable = new int[4];
    public static int[] studentStatus = new int[256];
    public static int[][] studentTasks = new int[256][32];
    public static int[] studyAbroad = new int[256];
    public static int[] studyMaxCounts = new int[256];
    public static int studyMember;
    public static int[] studyStudents = new int[256];
    public static int subMenuAnim;
    public static int subMode;
    public static int subModeMax;
    public static int subState;
    public static int subjectCount;
    public static int[][] subjectFee = new int[256][32];
    public static int[] subjectLevel = new int[256];
    public static String[][] subjectNames = blank(256, 32);
    public static int[] subjectResearch = new int[256];
    public static int[][] subjectScores = new int[256][32];
    public static int[] subjectState = new int[256];
    public static int successFlag;
    public static int sumScore;
    public static int tabIndex;
    public static int[] tabScroll = new int[256];
    public static int talkPerson;
    public static int talkReturnScreen;
    public static int targetIndex;
    public static int targetStep;
    public static int targetX;
    public static int targetY;
    public static String[] teacherNames = blank(256);
    public static int[][] teacherRank = new int[256][32];
    public static int teamAverage;
    public static int[][] teamStats = new int[256][32];
    public static int[][] terrainHeight = new int[256][32];
    public static int[] testScores = new int[15];
    public static int textCursor;
    public static int textIndex;
    public static int textOffsetX;
    public static int textOffsetY;
    public static int[] textSizes = new int[256];
    public static int[] textValues = new int[256];
    public static int[] textbookFlags = new int[3];
    public static Image tileImage0;
    public static Image tileImage2;
    public static Image[] tileImages = new Image[6];
    public static int tileX;
    public static int tileY;
    public static int timeOfDay;
    public static int timerCount;
    public static String title = "";
    public static Image titleImage61;
    public static int titleVariant;
    public static int totalScore;
    public static int trackedPerson;
    public static int[] transferCounters = new int[256];
    public static int[] tripCosts = new int[256];
    public static int[] tripDurations = new int[256];
    public static int[] tutorialFlags = new int[256];
    public static int tutorialPage;
    public static int[] typeIndex = new int[256];
    public static Image uiSheet;
    public static int[] uniform = new int[256];
    public static int[] uniformColors = new int[256];
    public static int uniformCost;
    public static int[] uniformCursor = new int[256];
    public static int[][] uniformIds = new int[256][32];
    public static int[] uniformStyles = new int[256];
    public static int[][] uniformUnlocked = new int[256][32];
    public static int[] unitActions = new int[256];
    public static int[] unitAuras = new int[256];
    public static int[] unitBehaviors = new int[256];
    public static int unitCount;
    public static String[] unitDescriptions = blank(256);
    public static int[] unitGoalTypes = new int[256];
    public static int[] unitGoals = new int[256];
    public static int[] unitGroupRoles = new int[256];
    public static int[] unitGroups = new int[256];
    public static int[] unitHealth = new int[256];
    public static int[] unitModes = new int[256];
    public static String[] unitNames = blank(256);
    public static int[] unitNonFlags = new int[256];
    public static int[] unitRooms = new int[256];
    public static int[] unitStates = new int[256];
    public static int[][] unitStats = new int[256][32];
    public static int[] unitTimers = new int[256];
    public static int[] unitX = new int[256];
    public static int[] unitY = new int[256];
    public static int[] unlockFlags = new int[256];
    public static int unlockTestIndex;
    public static int upgradePoints;
    public static int[] vehicleFlags = new int[6];
    public static String versionInfo = "";
    public static String[] versionLines = blank(256);
    public static int viewHeight;
    public static int viewMode;
    public static int viewWidth;
    public static int viewX;
    public static int viewY;
    public static Image[] windowImages = new Image[52];
    public static int workshopLevel;
    public static int zoomLevel;
    public static int zoomPercent;

    private static final int[][] screenStack = new int[16][6];
    private static int stackDepth;
    private static int talkPose;
    private static int noticeKind;
    private static String noticeText = "";
    private static int noticeTicks;

    private static String[] blank(int n) {
        String[] a = new String[n];
        java.util.Arrays.fill(a, "");
        return a;
    }

    private static String[][] blank(int n, int m) {
        String[][] a = new String[n][];
        for (int i = 0; i < n; i++) {
            a[i] = blank(m);
        }
        return a;
    }

    public GameForm() {
        super(2);
    }

    static {
        // 240 entries of 1.5 degrees (Prompt.10: the tables are indexed modulo 240); a cutscene actor's step is
        // table * speed / 100 in tenths of a pixel, and speed 6 gives the 20 a frame that Prompt.10 states.
        for (int i = 0; i < 240; i++) {
            sinTable[i] = (int) Math.round(Math.sin(Math.toRadians(i * 1.5)) * 333);
            cosTable[i] = (int) Math.round(Math.cos(Math.toRadians(i * 1.5)) * 333);
        }
    }

    /** Called after the display mode changes (BaseForm): the map view is drawn again from scratch. */
    public void refresh() {
        redrawMode = -1;
    }

    // ---- screen stack and text (what Prompt's screens 14/15 show) ----

    /** Remembers the screen and its cursor so that openScreen can come back to it. */
    public static void pushScreen(int from) {
        if (stackDepth < screenStack.length) {
            screenStack[stackDepth][0] = from;
            screenStack[stackDepth][1] = cursorX;
            screenStack[stackDepth][2] = cursorY;
            screenStack[stackDepth][3] = scroll;
            screenStack[stackDepth][4] = tabIndex;
            screenStack[stackDepth][5] = subMode;
            stackDepth++;
        }
    }

    /** Goes to the given screen; when it is the screen last pushed, its cursor comes back too. */
    public static void openScreen(int to) {
        if (stackDepth > 0 && screenStack[stackDepth - 1][0] == to) {
            stackDepth--;
            cursorX = screenStack[stackDepth][1];
            cursorY = screenStack[stackDepth][2];
            scroll = screenStack[stackDepth][3];
            tabIndex = screenStack[stackDepth][4];
            subMode = screenStack[stackDepth][5];
        }
        screen = to;
    }

    /** Splits text into pages ("/") of lines ("|"), perPage lines a page, into lines and lineCount. */
    private static void layoutText(String text, int perPage) {
        java.util.Arrays.fill(lines, "");
        String[] pages = text.split("/", -1);
        int count = 0;
        for (int p = 0; p < pages.length && (p + 1) * perPage <= lines.length; p++) {
            String[] rows = pages[p].split("\\|", -1);
            for (int r = 0; r < rows.length && r < perPage; r++) {
                lines[p * perPage + r] = rows[r];
            }
            count = p * perPage + Math.min(rows.length, perPage);
        }
        lineCount = count;
        lineIndex = 0;
        textCursor = 0;
    }

    public static void showMessage(String text) {
        showMessage(text, screen);
    }

    /** The talk window (screen 14) without a speaker; back to returnTo after the last page. */
    public static void showMessage(String text, int returnTo) {
        showTalk(text, returnTo, 0, 14, 4, "", -1, 0);
    }

    /** The talk window: text, the screen after it, mode, the window's screen, lines a page, speaker name and look. */
    public static void showTalk(String text, int returnTo, int mode, int window, int perPage, String speaker, int face, int pose) {
        layoutText(text, perPage);
        speakerName = speaker;
        talkPerson = face;
        talkPose = pose;
        talkReturnScreen = returnTo;
        screen = window;
    }

    /** A message on the given screen, perPage lines a page; back to the current screen afterwards. */
    public static void showBanner(String text, int window, int perPage) {
        showTalk(text, screen, 0, window, perPage, "", -1, 0);
    }

    public static void showNotice(int kind, String text) {
        noticeKind = kind;
        noticeText = text;
        noticeTicks = 0;
    }

    public static void init(String text) {
        showNotice(0, text);
    }

    public static void log(String text) {
        System.out.println(text);
    }

    public static int random(int n) {
        return n > 0 ? random.nextInt(n) : 0;
    }

    // ---- drawing helpers (240 x 240 layout) ----

    /** A window w x h centred on the layout with a title bar. */
    public static void drawBanner(Graphics g, int w, int h, int style, String title) {
        int x = (240 - w) / 2;
        int y = (240 - h) / 2;
        g.setColor(40, 40, 80);
        g.fillRect(x, y, w, h);
        g.setColor(230, 230, 245);
        g.fillRect(x + 2, y + 16, w - 4, h - 18);
        g.setColor(255, 255, 255);
        g.drawString(title, 120, y + 2, 2);
    }

    /** A framed panel from (x1, y1) to (x2, y2). */
    public static void drawPanelFrame(Graphics g, int x1, int y1, int x2, int y2) {
        g.setColor(255, 255, 255);
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
        g.setColor(90, 90, 130);
        g.drawRect(x1, y1, x2 - x1, y2 - y1);
    }

    public static void drawNumber(Graphics g, int x, int y, long value, int size) {
        drawNumber(g, x, y, value, size, 0, 0);
    }

    public static void drawNumber(Graphics g, int x, int y, long value, int size, int sign) {
        drawNumber(g, x, y, value, size, sign, 0);
    }

    /** A number, right edge at x; colour 0 dark, 1 blue, 2 green, 3 red. */
    public static void drawNumber(Graphics g, int x, int y, long value, int size, int sign, int colour) {
        if (colour == 1) {
            g.setColor(40, 80, 220);
        } else if (colour == 2) {
            g.setColor(40, 160, 60);
        } else if (colour == 3) {
            g.setColor(220, 40, 40);
        } else {
            g.setColor(30, 30, 30);
        }
        g.drawString((sign == 1 && value > 0 ? "+" : "") + value, x, y, 4);
    }

    /** Icon id of the icon sheet (16 x 16 cells, 16 a row). */
    public static void drawGlyph(Graphics g, int x, int y, int id) {
        if (iconSheet3 != null) {
            g.drawRegion(iconSheet3, x, y, id % 16 * 16, id / 16 * 16, 16, 16);
        }
    }

    public static void drawItemIcon(Graphics g, int x, int y, int id) {
        drawGlyph(g, x, y, id);
    }

    /** A person: face and pose cells of the person sheet, at the given scale step. */
    public static void drawSlot(Graphics g, int x, int y, int face, int pose, int size) {
        Image sheet = cardImage0;
        if (sheet != null && face >= 0) {
            g.drawRegion(sheet, x, y, pose * 16, face % 16 * 24, 16, 24);
        }
    }

    public static void drawObject(Graphics g, int x, int y, int face, int pose, int frame, int flip) {
        drawSlot(g, x, y, face, pose + frame, 3);
    }

    public static void drawUnit(Graphics g, int x, int y, int face, int body, int frame, int flip, int step) {
        drawSlot(g, x, y, face, body + frame + step, 3);
    }

    public static void drawTile(Graphics g, int x, int y, int id) {
        if (tileImage0 != null) {
            g.drawRegion(tileImage0, x, y, id % 8 * 60, id / 8 * 30, 60, 30);
        }
    }

    public static void drawScrollBar(Graphics g, int x, int y, int h, int pos, int pages) {
        g.setColor(200, 200, 220);
        g.fillRect(x, y, 3, h);
        if (pages > 0) {
            g.setColor(90, 90, 130);
            g.fillRect(x, y + pos * h / pages, 3, h / pages);
        }
    }

    public static void drawBadge(Graphics g, int x, int y, int frame) {
        drawGlyph(g, x, y, frame);
    }

    public static void drawLabelPlate(Graphics g, int x, int y, int kind, int value, int digits) {
        g.setColor(90, 90, 130);
        g.fillRect(x, y, 60, 14);
        drawNumber(g, x + 58, y + 1, value, 0, 0, 0);
    }

    public static void drawAnimation(Graphics g, int id) {
    }

    public static void drawItem(Graphics g, int x, int y) {
    }

    public static void drawSprite(Graphics g, int x, int y, int frame, int sub, int sprite) {
    }

    // ---- save data: every static value field of this class (game) / the records kept across games (system) ----

    private static final String[] SYSTEM_FIELDS = {"highScores", "highScoreNames", "mapHighScores", "recordScores", "rescueLevel"};

    private static boolean isSystemField(String name) {
        for (String s : SYSTEM_FIELDS) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void writeFields(java.io.OutputStream out, boolean system) throws java.io.IOException {
        java.io.DataOutputStream dos = new java.io.DataOutputStream(out);
        try {
            for (java.lang.reflect.Field f : GameForm.class.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m) || isSystemField(f.getName()) != system) {
                    continue;
                }
                Object v = f.get(null);
                if (v instanceof Image || v instanceof Image[] || v instanceof Graphics || v instanceof Random) {
                    continue;
                }
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(buf);
                oos.writeObject(v);
                oos.close();
                dos.writeUTF(f.getName());
                dos.writeInt(buf.size());
                buf.writeTo(dos);
            }
            dos.writeUTF("");
            dos.flush();
        } catch (IllegalAccessException e) {
            throw new java.io.IOException(e);
        }
    }

    private static void readFields(java.io.InputStream in) throws java.io.IOException {
        java.io.DataInputStream dis = new java.io.DataInputStream(in);
        try {
            for (String name = dis.readUTF(); !name.isEmpty(); name = dis.readUTF()) {
                byte[] b = new byte[dis.readInt()];
                dis.readFully(b);
                Object v = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(b)).readObject();
                try {
                    java.lang.reflect.Field f = GameForm.class.getDeclaredField(name);
                    if (v == null || f.getType().isInstance(v) || f.getType().isPrimitive()) {
                        f.set(null, v);
                    }
                } catch (NoSuchFieldException | IllegalArgumentException e) {
                    // a value this version no longer keeps
                }
            }
        } catch (java.io.EOFException e) {
            // an empty blob: nothing stored yet
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new java.io.IOException(e);
        }
    }

    public static void writeGame(java.io.OutputStream out) throws java.io.IOException {
        writeFields(out, false);
    }

    public static void readGame(java.io.InputStream in) throws java.io.IOException {
        readFields(in);
    }

    public static void writeSystem(java.io.OutputStream out) throws java.io.IOException {
        writeFields(out, true);
    }

    public static void readSystem(java.io.InputStream in) throws java.io.IOException {
        readFields(in);
    }

    // ---- game rules (issue 8): minimal bodies, see /work/notes/done/HG 'rules still to write' ----

    public static void step() {
    }

    public static void prepareSave() {
    }

    /**
     * Called by BootForm before the system data and the sheets are loaded. The drawing code reads image
     * fields that nothing in this build loads (see /work/notes/done/HG); until they are loaded they hold a
     * blank image, so drawing them draws nothing instead of failing.
     */
    public static void initialize() {
        // the mini-map (screen 16) is drawn into this image and then copied to the screen at display size
        offscreenImage = new Image(Math.max(Display.getWidth(), 240), Math.max(Display.getHeight(), 240));
        Image blankImage = null;
        try {
            for (java.lang.reflect.Field f : GameForm.class.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (f.getType() == Image.class && f.get(null) == null) {
                    if (blankImage == null) {
                        blankImage = new Image(1, 1);
                    }
                    f.set(null, blankImage);
                } else if (f.getType() == Image[].class) {
                    Image[] images = (Image[]) f.get(null);
                    for (int i = 0; i < images.length; i++) {
                        if (images[i] == null) {
                            if (blankImage == null) {
                                blankImage = new Image(1, 1);
                            }
                            images[i] = blankImage;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void resetGame() {
    }

    public static void clearState() {
    }

    public static void setPhase(int phase) {
    }

    public static void loadLevelData() {
    }

    public static void dumpState() {
    }

    /**
     * Changes money and books the amount in the operating budget (screen 23): classroomSlots[category][0 income,
     * 1 expense][0 year, 1 month, 2 week]. Categories as screen 23 labels them (Prompt.6): 0 学费, 1 饲养,
     * 2 奖金, 3 建筑费, 4 维护费, 5 人事费, 6 其它.
     */
    public static void addMoney(long amount, int category) {
        money += amount;
        if (category >= 0 && category < classroomSlots.length) {
            for (int period = 0; period < 3; period++) {
                if (amount >= 0) {
                    classroomSlots[category][0][period] += (int) amount;
                } else {
                    classroomSlots[category][1][period] -= (int) amount;
                }
            }
        }
    }

    public static int calcIncome(int kind) {
        return 0;
    }

    public static int clubCost(int type, int id, int pool) {
        return 0;
    }

    public static int itemCost(int item, int pool) {
        return 0;
    }

    public static void startEvent(int kind, int id) {
    }

    public static void beginActivity() {
    }

    public static void beginContest(int person) {
    }

    public static void addEventSlots(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7,
            int a8, int a9, int a10, int a11, int a12, int a13, int a14, int a15) {
    }

    public static void finishResults() {
    }

    public static void applyPoints() {
    }

    public static void removePerson(int person) {
    }

    public static void addUnit(int character, int flag, int room, int x) {
    }

    public static void resetUnit(int person) {
    }

    public static int spotScore(int facility) {
        return 0;
    }

    public static int isPopularSpot(int facility) {
        return 0;
    }

    public static int sumUnitHealth(int character, int stat) {
        return 0;
    }

    public static int layeredValue(int character, int stat) {
        return 0;
    }

    public static int unitLabelHealth(int character, int stat) {
        return 0;
    }

    public static int getTypeStat(int character, int stat) {
        return 0;
    }

    public static int getStat(int person, int stat) {
        return 0;
    }

    public static int getStat(int person, int kind, int stat) {
        return 0;
    }

    public static int getQualityLabel(int character) {
        return 0;
    }

    public static int getQualityLabel(int character, int stat) {
        return 0;
    }

    public static int rateUnit(int person, int subject) {
        return 0;
    }

    public static int moveDistance() {
        return 0;
    }

    public static int calcPhotoScore(int club) {
        return 0;
    }

    public static int calcPersonScore(int building) {
        return 0;
    }

    public static int calcLevelBonus(int kind, int id, int stat) {
        return 0;
    }

    public static int getTileValue(int kind, int id, int stat) {
        return 0;
    }

    public static int scoreToLevel(int score) {
        return 0;
    }

    public static int getHitChance(int person, int target, int kind) {
        return 0;
    }

    public static void triggerEvent(int kind, int a, int b) {
    }

    public static void updateRelations() {
    }

    public static void confess(int person, int target) {
    }

    public static void countFacilities() {
    }

    public static int[] sortStudents(int order) {
        return sortedList;
    }

    public static int pickMusic() {
        return 0;
    }

    public static int personPose(int person) {
        return 0;
    }

    public static int computeAngle(int x1, int x2, int y1, int y2) {
        return 0;
    }

    public static int computeDistance(int x1, int x2, int y1, int y2) {
        return 0;
    }

    public static void damageSprite(int slot, int amount) {
    }

    public static void paintCell(int slot, int value) {
    }

    public static int getUnitOffsetY(int unit) {
        return 0;
    }

    public static int[] searchWall(int x, int y) {
        return new int[3];
    }

    // ---- names ----

    public static String characterName(int character) {
        return characterFullName[character];
    }

    public static String className(int cls) {
        return "";
    }

    public static String buildingName(int building) {
        return "";
    }

    public static String clubName(int type, int id) {
        return "";
    }

    public static String unitLabel(int character) {
        return "";
    }

    public static String describeUnit(int building) {
        return "";
    }

    public static String getGradeName(int grade) {
        return "";
    }

    // ---- camera / views (issue 8) ----

    public static void loadPortrait(int id) {
    }

    public static void loadHelpImage() {
    }

    public static void openFacilityInfo(int facility) {
    }

    public static void openClubs() {
    }

    public static void openPopup(int a, int b) {
    }

    public static void showGuide(int a, int b, int c) {
    }

    public static void resetCursor() {
    }

    public static void startTracking() {
    }

    public static void updateView() {
    }

}
